/*
 * Drives the start screen from setup to destroy. It plays an intro sound, shows a banner, a custom
 * title and a list of two kid cards, and wires share, menu, back and card taps to outgoing
 * intents. Each test reads started intents from the activity's shadow one at a time, so each read
 * takes the next in order. The dialog and card tests idle the main looper before reading what was
 * posted.
 */
package com.ixronix.kidsPolice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ixronix.kidsPolice.R;
import com.ixronix.kidsPolice.adapter.KPShowKidsRVA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KPMainActivityTest {

    /**
     * The web store page for this package. The share text and the action_settings fallback both
     * use it, while MARKET is what action_settings and the exit dialog's neutral button open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ixronix.kidsPolice";
    private static final String MARKET = "market://details?id=com.ixronix.kidsPolice";

    private ActivityController<KPMainActivity> controller;
    private KPMainActivity activity;

    @Before
    public void start() {
        Screens.playAnySource();
        controller = Robolectric.buildActivity(KPMainActivity.class).setup();
        activity = controller.get();
    }

    /** Destroying the screen cancels its image loads, so none is left for the next test. */
    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * Takes the oldest started intent not yet read, or null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startPlaysIntroAndShowsTheTwoKidCards() throws Exception {
        ShadowMediaPlayer player = shadowOf(activity.musicPlay);
        assertEquals(R.raw.soot, player.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(((AdView) activity.findViewById(R.id.adView1)).isLoaded());
        // The title is the action bar's custom view, a TextView, not its usual title.
        assertEquals("شرطة الأطفال", ((TextView) activity.getSupportActionBar().getCustomView()).getText());

        RecyclerView list = activity.findViewById(R.id.my_catogray);
        assertEquals(2, list.getAdapter().getItemCount());
        // row scrolls to each position and idles, so the holder is bound before its views are
        // read.
        View boy = Screens.row(list, 0);
        View girl = Screens.row(list, 1);
        assertEquals("الطفل المشاغب", ((TextView) boy.findViewById(R.id.kidsname)).getText());
        assertEquals("الطفلة المشاغبة", ((TextView) girl.findViewById(R.id.kidsname)).getText());
        // Images load through Glide, so each card is compared with its decoded drawable by the
        // centre pixel, masked to the bits RGB 565 keeps.
        assertEquals(Screens.centerColor(R.drawable.notyboy), Screens.centerColor((ImageView) boy.findViewById(R.id.imagekids)));
        assertEquals(Screens.centerColor(R.drawable.notygirl), Screens.centerColor((ImageView) girl.findViewById(R.id.imagekids)));
    }

    @Test
    public void shareButtonOffersTheStoreLinkThroughAChooser() {
        activity.findViewById(R.id.floatingActionButton).performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuOpensDeveloperPageAndMarketOrStorePage() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.ourapp));
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"), nextStarted().getData());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        assertEquals(Uri.parse(MARKET), nextStarted().getData());

        // Without a store app only a browser takes the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checks on, Robolectric fails any start that nothing resolves. Only the web VIEW
        // intent is registered, so the market attempt fails and the click must fall back to the
        // web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), new ResolveInfo());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(STORE), opened.getData());
        // Null here shows that the failed market start left no intent behind, so exactly one start
        // was recorded.
        assertNull(nextStarted());
    }

    /**
     * Each call presses back afresh and idles so the dialog shows, then takes the newest dialog.
     * Earlier dialogs are not reused.
     */
    private AlertDialog exitDialog() {
        activity.onBackPressed();
        Screens.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void backAsksBeforeExiting() {
        AlertDialog dialog = exitDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Negative dismisses the dialog and keeps the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Neutral opens the market page but still does not finish.
        exitDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idle();
        assertEquals(Uri.parse(MARKET), nextStarted().getData());
        assertFalse(activity.isFinishing());

        // Only the positive button finishes the screen.
        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheScreenStopsTheIntro() {
        // Pause, then stop, in lifecycle order. The assertion holds after both, so it does not say
        // which step stops the player.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.musicPlay).getState());
    }

    @Test
    public void tappingAKidCardOpensItsListAndShowsALoadedInterstitial() {
        RecyclerView list = activity.findViewById(R.id.my_catogray);
        KPShowKidsRVA adapter = (KPShowKidsRVA) list.getAdapter();
        // The card listener lives in the adapter, so the adapter's own interstitial is the one
        // counted.
        final int[] shown = Screens.countShows(adapter.interstitialAd1);

        Screens.row(list, 1).findViewById(R.id.kids_card_view).performClick();
        Intent opened = nextStarted();
        assertEquals(KPTypePolicColl.class.getName(), opened.getComponent().getClassName());
        // The type extra carries the tapped card's shown name.
        assertEquals("الطفلة المشاغبة", opened.getStringExtra("type"));
        assertEquals(1, shown[0]);

        // This listener loads no new ad, so the next tap finds none loaded and shows none.
        Screens.row(list, 0).findViewById(R.id.kids_card_view).performClick();
        assertEquals("الطفل المشاغب", nextStarted().getStringExtra("type"));
        assertEquals(1, shown[0]);
    }
}
