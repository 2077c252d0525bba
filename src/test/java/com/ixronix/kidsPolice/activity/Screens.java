package com.ixronix.kidsPolice.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests and the start share: the host's media setting, counting interstitials, and
 * reading rows and images off a screen. */
class Screens {

    /** Robolectric's media player plays any source it is given media info for. */
    static void playAnySource() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Counts the times the interstitial is shown; this listener loads no new ad after one. */
    static int[] countShows(InterstitialAd ad) {
        final int[] shown = {0};
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
            }
        });
        return shown;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to a position and returns that row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The colour at the centre of what Glide put in the view, once its threads are done. */
    static int centerColor(ImageView image) throws InterruptedException {
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        return center(((GlideBitmapDrawable) image.getDrawable().getCurrent()).getBitmap());
    }

    static int centerColor(int drawable) {
        return center(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable));
    }

    /** Only the bits that RGB 565 keeps: Glide may decode an opaque image that way. */
    private static int center(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xF8FCF8;
    }
}
