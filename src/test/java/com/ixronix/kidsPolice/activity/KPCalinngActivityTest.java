/*
 * Checks the call screen under Robolectric. Each test builds it from an intent carrying a song
 * name and an optional index, then swaps in a listener that counts interstitial closes. Ending the
 * call or pressing back must finish the screen and stop the player. The interstitial shows only in
 * the index cases asserted here.
 */
package com.ixronix.kidsPolice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdView;
import com.ixronix.kidsPolice.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class KPCalinngActivityTest {

    /** How often the interstitial of the last call() showed. */
    private int[] shows;

    @Before
    public void playAnySource() {
        Screens.playAnySource();
    }

    /**
     * Builds and sets up the screen, then replaces its interstitial listener with a counter, so
     * shows always refers to the screen made last. A null index leaves the extra out altogether.
     */
    private KPCalinngActivity call(String song, Integer index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KPCalinngActivity.class).putExtra("song", song);
        if (index != null) {
            intent.putExtra("index", index);
        }
        KPCalinngActivity activity = Robolectric.buildActivity(KPCalinngActivity.class, intent).setup().get();
        shows = Screens.countShows(activity.interstitialAd1);
        return activity;
    }

    /**
     * Taps end-call, checks that the screen is finishing, and returns the player's state
     * afterwards for the caller to assert.
     */
    private ShadowMediaPlayer.State endCall(KPCalinngActivity activity) {
        activity.findViewById(R.id.callend).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity.musicPlay).getState();
    }

    @Test
    public void playsTheSongAndEndCallStopsItAfterTheInterstitialAtIndexTwo() {
        KPCalinngActivity activity = call("gderty", 2);
        // The song extra is a raw resource's name, here resolved to R.raw.gderty.
        assertEquals(R.raw.gderty, shadowOf(activity.musicPlay).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.musicPlay).getState());
        assertTrue(((AdView) activity.findViewById(R.id.adView3)).isLoaded());

        assertEquals(ShadowMediaPlayer.State.STOPPED, endCall(activity));
        assertEquals(1, shows[0]);
    }

    @Test
    public void endCallShowsNoInterstitialAtOtherIndexesOrWhenNoneIsLoaded() {
        endCall(call("cray", 1));
        assertEquals(0, shows[0]);
        endCall(call("cray", null));
        assertEquals(0, shows[0]);
        KPCalinngActivity unloaded = call("cray", 10);
        // The test's own show uses up the loaded ad; end-call then finds none to show.
        unloaded.interstitialAd1.show();
        endCall(unloaded);
        assertEquals(1, shows[0]);
    }

    @Test
    public void backStopsTheSong() {
        KPCalinngActivity activity = call("moshb", 0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.musicPlay).getState());
    }
}
