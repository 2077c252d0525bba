/*
 * Lists the calls for one child kind and marks rows as either content or ad slots. onCreate reads
 * the "type" extra, and getCatogray() builds a fixed list of placeholder entries and ten call
 * entries for that kind. A parallel viewTypes array flags every fourth row as a native ad. Both
 * are passed to KPShowCatograyRVA. The action bar gets a custom title and an up arrow, which
 * finishes the screen.
 */
package com.ixronix.kidsPolice.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixronix.kidsPolice.R;
import com.ixronix.kidsPolice.adapter.KPShowCatograyRVA;
import com.ixronix.kidsPolice.models.KPCatogray;

import java.util.ArrayList;
import java.util.List;

public class KPTypePolicColl extends AppCompatActivity {

    /**
     * Fields overwritten on every getCatogray() call; emptyObjForAds ends up holding the last
     * placeholder created, and that one instance is what the list contains.
     */
    KPCatogray papy0, papy1, papy2, papy3, papy4, papy5, papy6, papy7, papy8, papy9, emptyObjForAds;
    List<KPCatogray> list;
    String type;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_polic_coll);
        settingsActionBar();
        showAdsBanner();
        // "type" must be present: getCatogray() calls equals on it, so a missing extra throws
        // NullPointerException.
        type = getIntent().getStringExtra("type");
        mRecyclerView = findViewById(R.id.my_catogray_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // getCatogray() rebuilds the list on each call, so this line, every loop test and the
        // adapter call below each build a fresh list; only the last one reaches the adapter.
        int[] viewTypes = new int[getCatogray().size()];
        final int ITEM = 0, NATIVE_AD = 1;

        // every fourth row is an ad slot
        for (int i = 0; i < getCatogray().size(); i++) {
            // The list has 14 entries, so indices 0, 4, 8 and 12 get NATIVE_AD and the other ten
            // get ITEM.
            if (i % 4 == 0)
                viewTypes[i] = NATIVE_AD;
            else
                viewTypes[i] = ITEM;
        }


        // The adapter receives viewTypes by position, so its length must match the list passed in
        // the same call.
        mAdapter = new KPShowCatograyRVA(getCatogray(), getApplicationContext(), viewTypes);
        mRecyclerView.setAdapter(mAdapter);


    }

    public List<KPCatogray> getCatogray() {

        // A new list is made each time, so repeated calls never add duplicate rows to an old list.
        list = new ArrayList<>();

        // Only an exact match with this title gives the first set; any other non-null "type" falls
        // to the else branch.
        if (type.equals("الطفل المشاغب")) {
            emptyObjForAds = new KPCatogray("", "", "");
            papy0 = new KPCatogray("طفل يبكي", "cray", "cray");
            papy1 = new KPCatogray("طفل غير نظيف ", "derty", "derty");
            papy2 = new KPCatogray("طفل لايسمع الكلام", "dontbfmal", "dontbfmal");
            emptyObjForAds = new KPCatogray("", "", "");
            papy3 = new KPCatogray("  طفل لا ياكل", "foodbfmal", "foodbfmal");
            papy4 = new KPCatogray("طفل يكذب ", "lieb", "lieb");
            papy5 = new KPCatogray("طفل مشاغب", "moshb", "moshb");
            emptyObjForAds = new KPCatogray("", "", "");
            papy6 = new KPCatogray("طفل لايذهب للمدرسة", "schoolb", "schoolb");

            papy7 = new KPCatogray("طفب لا يتحمم", "shoarb", "shoarb");
            papy8 = new KPCatogray("طفل لا ينام", "sleepgfmal", "sleepgfmal");
            emptyObjForAds = new KPCatogray("", "", "");
            papy9 = new KPCatogray("طفل لا يدرس", "schoolb", "schoolb");

            // The same placeholder object is added four times, so changing it would change every
            // ad row that uses it.
            list.add(emptyObjForAds);
            list.add(papy0);
            list.add(papy1);
            list.add(papy2);

            list.add(emptyObjForAds);
            list.add(papy3);
            list.add(papy4);
            list.add(papy5);

            list.add(emptyObjForAds);
            list.add(papy6);

            list.add(papy7);
            list.add(papy8);

            list.add(emptyObjForAds);
            list.add(papy9);

        } else {
            // Same layout as the first branch: ten call entries, with the placeholder added before
            // the first, fourth, seventh and tenth.
            emptyObjForAds = new KPCatogray("", "", "");
            papy0 = new KPCatogray("طفلة تبكي", "gcray", "gcray");
            papy1 = new KPCatogray("طفلة غير نظيفة", "gderty", "gderty");
            papy2 = new KPCatogray("طفلة لاتسمع الكلام", "gdontbfmal", "gdontbfmal");
            emptyObjForAds = new KPCatogray("", "", "");
            papy3 = new KPCatogray("طفلة لا تأكل ", "gfoodbfmal", "gfoodbfmal");
            papy4 = new KPCatogray("طفلة تكذب ", "glieb", "glieb");
            papy5 = new KPCatogray("طفلة مشاغبة", "gmoshb", "gmoshb");
            emptyObjForAds = new KPCatogray("", "", "");
            papy6 = new KPCatogray("طفلة لاتذهب للمدرسة", "gstudybmal", "gstudybmal");

            papy7 = new KPCatogray("طفلة لا تستحم", "gshoarb", "gshoarb");
            papy8 = new KPCatogray("طفلة لا تنام", "gsleepgfmal", "gsleepgfmal");
            emptyObjForAds = new KPCatogray("", "", "");
            papy9 = new KPCatogray("طفلة لا تدرس", "gstudybmal", "gstudybmal");

            // A new placeholder is assigned here, so the one added four times below is this
            // instance, not the earlier ones.
            emptyObjForAds = new KPCatogray("", "", "");

            list.add(emptyObjForAds);
            list.add(papy0);
            list.add(papy1);
            list.add(papy2);

            list.add(emptyObjForAds);
            list.add(papy3);
            list.add(papy4);
            list.add(papy5);

            list.add(emptyObjForAds);
            list.add(papy6);

            list.add(papy7);
            list.add(papy8);

            list.add(emptyObjForAds);
            list.add(papy9);

        }
        return list;
    }

    public void settingsActionBar() {

        final ActionBar actionBar = getSupportActionBar();
        // With assertions off at runtime, a null action bar shows up as a NullPointerException at
        // the first actionBar call instead.
        assert actionBar != null;
        TextView tv = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setText("شرطة الأطفال");
        tv.setTextColor(Color.parseColor("#eceeef"));
        Typeface tf = Typeface.createFromAsset(getAssets(), "Hacen Tunisia Bold.ttf");
        tv.setTypeface(tf);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        // setDisplayOptions replaces every display flag, so the home and up settings must come
        // after it or they would be cleared.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(tv);
        actionBar.setHomeButtonEnabled(true);
        // Adds the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The up arrow just finishes this screen, returning to whichever activity is below it.
            case android.R.id.home: {
                finish();
                System.gc();
                Runtime.getRuntime().gc();
            }
            break;
            default:
                // Any other item keeps the superclass result instead of being reported as handled.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void showAdsBanner() {
        // Banner for this screen's layout, loaded with a default request once in onCreate.
        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
