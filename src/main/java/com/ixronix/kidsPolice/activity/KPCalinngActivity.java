/*
 * Plays one audio clip as a pretend call and shows a banner ad plus an interstitial ad. onCreate
 * loads both ads, then reads the "song" and "index" extras from the launching Intent. It resolves
 * "song" to a raw resource and starts playback. The end-call button stops the audio and closes the
 * screen, first showing the interstitial for a few index values. onDestroy releases the player,
 * and the interstitial's listener loads a new ad each time one is closed.
 */
package com.ixronix.kidsPolice.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixronix.kidsPolice.R;

public class KPCalinngActivity extends AppCompatActivity {

    ImageView callend;
    String song;
    int index;
    /**
     * Created in onCreate, stopped by the end-call button or back press, and released in
     * onDestroy.
     */
    MediaPlayer musicPlay;
    String url;
    public InterstitialAd  interstitialAd1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calinng);

        showAdsBanner();
        // interstitial() must run before requestInterstitial() because it creates interstitialAd1,
        // which loadAd is called on.
        interstitial();
        requestInterstitial();

        Intent intent = getIntent();
        song =  intent.getStringExtra("song");
        // Without an "index" extra this is 0, so the interstitial branch is never taken.
        index = intent.getIntExtra("index", 0);
        callend = findViewById(R.id.callend);
        musicPlay = new MediaPlayer();
        musicPlay.release();
        // getIdentifier returns 0 when "song" names no raw resource, and MediaPlayer.create then
        // returns null, so start() would throw; the extra must be an existing raw resource name.
        musicPlay = MediaPlayer.create(this, getResources().getIdentifier(song, "raw",  getPackageName()));
        musicPlay.start();

        callend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                musicPlay.stop();
                // only some calls show the interstitial before closing
                if (index == 2 || index == 6 || index == 10)  {

                    if (interstitialAd1.isLoaded()) {
                        interstitialAd1.show();
                    }
                    // finish() runs even when the ad is shown, so no ad shown means the screen
                    // closes at once.
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // super.onBackPressed() finishes the activity first; the player is stopped afterwards and
        // released later in onDestroy.
        musicPlay.stop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        musicPlay.release();
    }

    public void showAdsBanner(){
        AdView mAdView = findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void interstitial(){
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId(getResources().getString(R.string.Interstitial3));
        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loading again after each close keeps an ad ready for the next call that
                // qualifies.
                requestInterstitial();
            }
        });
    }

    private void requestInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd1.loadAd(adRequest);
    }
}
