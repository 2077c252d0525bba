/*
 * Shows the start screen: a list of two child entries, a looping ad banner, background music and a
 * share button. onCreate starts the music, fills the RecyclerView from getCatogray(), and swaps
 * the action bar title for a custom TextView. Back press does not leave directly but opens a
 * dialog that can exit, stay or open the store page. The options menu and the dialog share
 * openMarket(). The music player is stopped in onStop and released in onDestroy.
 */
package com.ixronix.kidsPolice.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixronix.kidsPolice.R;
import com.ixronix.kidsPolice.adapter.KPShowKidsRVA;
import com.ixronix.kidsPolice.models.KPkids;

import java.util.ArrayList;
import java.util.List;

public class KPMainActivity extends AppCompatActivity {


    List<KPkids> list;
    FloatingActionButton flotingbuton ;
    /**
     * Created and started once in onCreate; nothing restarts it after onStop, so returning to this
     * screen stays silent.
     */
    MediaPlayer musicPlay;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showAdsBanner();

        musicPlay = new MediaPlayer();
        musicPlay.release();
        // R.raw.soot starts playing as soon as the screen is created, before the list is set up.
        musicPlay = MediaPlayer.create(this, R.raw.soot);
        musicPlay.start();


        mRecyclerView = findViewById(R.id.my_catogray);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the application context rather than this activity, with the two-entry
        // list built below.
        mAdapter = new KPShowKidsRVA(getCatogray(),getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        settingsActionBar();

        flotingbuton = findViewById(R.id.floatingActionButton);
        flotingbuton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sharApp();
            }
        });

    }
    private void sharApp(){

        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        // The shared text is a store web link built from this app's own package name, sent through
        // a system chooser.
        String app="https://play.google.com/store/apps/details?id="+appPackageName;

        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_TEXT, app);
        startActivity(Intent.createChooser(i, "choose one"));

    }


    public List<KPkids> getCatogray() {

        // Each call replaces the list field with a new two-entry list; the first entry's title is
        // the exact text that KPTypePolicColl compares its "type" extra against.
        list = new ArrayList<>();
        KPkids craypapy = new KPkids("الطفل المشاغب", "notyboy");
        KPkids uncleanpapy = new KPkids("الطفلة المشاغبة", "notygirl");
        list.add(craypapy);
        list.add(uncleanpapy);

        return list;
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here means leaving for another screen, such as a child list, silences the
        // music.
        musicPlay.stop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicPlay.release();
    }
    @Override
    public void onBackPressed() {

        // super.onBackPressed() is not called, so the only way out through Back is the dialog's
        // positive button.
        cancleApp();

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item returns true, including ids not matched here, so none fall through to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.ourapp:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
                startActivity(intent);
                break;
            case R.id.action_settings:
                openMarket();
                break;

        }

        return true;
    }

    public void cancleApp() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("قم بتقيم التطبيق أو أستدعينا الشرطة لكم ");
        // setCancelable(false) keeps the dialog open on Back or outside touches until one of its
        // three buttons is pressed.
        alertDialogBuilder
                .setMessage("هل أنت متأكد من الخروج ؟؟")
                .setCancelable(false)
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("لا", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNeutralButton("تقييم التطبيق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMarket();

                    }
                });
        alertDialogBuilder.create().show();
    }

    public void openMarket() {
        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market: scheme opens an installed store app; if no activity handles it, the web
            // page for the same package is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // This fallback is not wrapped, so a device with no browser would throw here.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    public void settingsActionBar() {

        final ActionBar actionBar =  getSupportActionBar();
        // Assertions are normally off at runtime, so a null action bar would fail later at
        // setDisplayOptions rather than here.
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
        // setDisplayOptions with only DISPLAY_SHOW_CUSTOM clears the other flags, hiding the
        // default title so the custom TextView takes its place.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(tv);

    }

    public void showAdsBanner(){
        // Each activity loads its own banner view; this one uses adView1 from activity_main.
        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
