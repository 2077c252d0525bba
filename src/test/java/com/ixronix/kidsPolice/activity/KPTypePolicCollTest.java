/*
 * Checks the list screen as it is reached from the start screen. Setup builds the start screen,
 * and openList taps a card and feeds the intent it started into a new list screen, so the type
 * extra is exactly what the card sends. assertRows walks all fourteen rows: every fourth holds a
 * native ad and the rest show ten entries in order. The call test follows the call icon's intent
 * and counts interstitial closes.
 */
package com.ixronix.kidsPolice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ixronix.kidsPolice.R;
import com.ixronix.kidsPolice.adapter.KPShowCatograyRVA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KPTypePolicCollTest {

    /**
     * The start screen outlives the list screen within a test; after each test the list is
     * destroyed first, then the start screen.
     */
    private ActivityController<KPMainActivity> start;
    private ActivityController<KPTypePolicColl> controller;

    @Before
    public void playAnySource() {
        Screens.playAnySource();
        start = Robolectric.buildActivity(KPMainActivity.class).setup();
    }

    @After
    public void destroy() {
        // Null only when a test never opened a list.
        if (controller != null) {
            controller.destroy();
        }
        start.destroy();
    }

    /** Opens the list the way the start screen does, by tapping one of its kid cards. */
    private KPTypePolicColl openList(int card) {
        KPMainActivity main = start.get();
        Screens.row((RecyclerView) main.findViewById(R.id.my_catogray), card)
                .findViewById(R.id.kids_card_view).performClick();
        // Robolectric only records the started intent, so the list screen is built from it by
        // hand.
        controller = Robolectric.buildActivity(KPTypePolicColl.class,
                shadowOf(main).getNextStartedActivity()).setup();
        return controller.get();
    }

    private void assertRows(KPTypePolicColl activity, String[] names, String[] images) throws Exception {
        RecyclerView list = activity.findViewById(R.id.my_catogray_recycler_view);
        // Fourteen rows: positions 0, 4, 8 and 12 are ads, and the other ten hold entries.
        assertEquals(14, list.getAdapter().getItemCount());
        // entry advances only on non-ad rows. So positions 1 to 3 take entries 0 to 2, and
        // position 5 maps to entry 3.
        int entry = 0;
        for (int position = 0; position < 14; position++) {
            View row = Screens.row(list, position);
            if (position % 4 == 0) {
                assertTrue(((NativeExpressAdView) row.findViewById(R.id.nativeAdView)).isLoaded());
                continue;
            }
            assertEquals(names[entry], ((TextView) row.findViewById(R.id.nameofcat)).getText());
            // The expected image is found by drawable name at run time. The name is also the
            // assertion's message, so a mismatch says which image failed.
            int image = activity.getResources().getIdentifier(images[entry], "drawable", activity.getPackageName());
            assertEquals(images[entry], Screens.centerColor(image),
                    Screens.centerColor((ImageView) row.findViewById(R.id.readyimage_imageView)));
            entry++;
        }
    }

    @Test
    public void boyListShowsBoyEntriesBetweenAdRowsAndHomeArrowCloses() throws Exception {
        KPTypePolicColl activity = openList(0);

        assertRows(activity, new String[] {"طفل يبكي", "طفل غير نظيف ", "طفل لايسمع الكلام", "  طفل لا ياكل",
                "طفل يكذب ", "طفل مشاغب", "طفل لايذهب للمدرسة", "طفب لا يتحمم", "طفل لا ينام", "طفل لا يدرس"},
                new String[] {"cray", "derty", "dontbfmal", "foodbfmal", "lieb", "moshb", "schoolb", "shoarb",
                        "sleepgfmal", "schoolb"});
        assertTrue(((AdView) activity.findViewById(R.id.adView2)).isLoaded());
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("شرطة الأطفال", ((TextView) bar.getCustomView()).getText());
        // Tests just the home-as-up bit, whatever other display options are set.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Selecting android.R.id.home, the up arrow's item id, finishes the screen.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anyOtherTypeShowsTheGirlEntries() throws Exception {
        assertRows(openList(1), new String[] {"طفلة تبكي", "طفلة غير نظيفة", "طفلة لاتسمع الكلام", "طفلة لا تأكل ",
                "طفلة تكذب ", "طفلة مشاغبة", "طفلة لاتذهب للمدرسة", "طفلة لا تستحم", "طفلة لا تنام", "طفلة لا تدرس"},
                new String[] {"gcray", "gderty", "gdontbfmal", "gfoodbfmal", "glieb", "gmoshb", "gstudybmal",
                        "gshoarb", "gsleepgfmal", "gstudybmal"});
    }

    @Test
    public void callIconOpensTheCallAndShowsALoadedInterstitialAtOddRows() {
        KPTypePolicColl activity = openList(0);
        RecyclerView list = activity.findViewById(R.id.my_catogray_recycler_view);
        final int[] shown = Screens.countShows(((KPShowCatograyRVA) list.getAdapter()).interstitialAd1);

        // Row 2 is the second entry because row 0 is an ad, so its song is derty. The index extra
        // is the adapter position with ads counted, not the entry number.
        Screens.row(list, 2).findViewById(R.id.callaction).performClick();
        assertEquals("جاري الاتصال", ShadowToast.getTextOfLatestToast());
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(KPCalinngActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("derty", call.getStringExtra("song"));
        assertEquals(2, call.getIntExtra("index", -1));
        // Nothing was shown at the even position two.
        assertEquals(0, shown[0]);

        // Row 1, an odd row, shows the loaded interstitial once and calls its entry, cray.
        Screens.row(list, 1).findViewById(R.id.callaction).performClick();
        assertEquals("cray", shadowOf(activity).getNextStartedActivity().getStringExtra("song"));
        assertEquals(1, shown[0]);

        // This listener loads no new ad, so the next odd row finds none loaded and shows none.
        Screens.row(list, 3).findViewById(R.id.callaction).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1));
        assertEquals(1, shown[0]);
    }
}
