/*
 * Shows KPkids entries as cards with an image and a name in a RecyclerView, using a single view
 * type. Tapping a card opens KPTypePolicColl with the entry's name as the "type" extra, then shows
 * an interstitial if one has loaded. The interstitial is created and first requested in the
 * constructor and re-requested each time it closes, so taps after the first ad still find one
 * loading or ready.
 */
package com.ixronix.kidsPolice.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixronix.kidsPolice.R;
import com.ixronix.kidsPolice.activity.KPTypePolicColl;
import com.ixronix.kidsPolice.models.KPkids;

import java.util.List;

public class KPShowKidsRVA extends
        RecyclerView.Adapter<KPShowKidsRVA.DataObjectHolder> {


    private List<KPkids> mDataset;
    Context mContext;
    public InterstitialAd interstitialAd1;


    /**
     * Holds the card, image and name views, looked up once per inflated card_view_kids layout.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView image;
        TextView name;

        public DataObjectHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.kids_card_view);
            this.image = itemView.findViewById(R.id.imagekids);
            this.name = itemView.findViewById(R.id.kidsname);

        }

    }

    public KPShowKidsRVA(List<KPkids> myDataset, Context mContext) {
        mDataset = myDataset;
        this.mContext = mContext;
        // interstitial() must come first since requestInterstitial() loads into the instance it
        // creates.
        interstitial();
        requestInterstitial();
    }


    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view_kids, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, final int position) {
        // The model's image name is resolved to a drawable resource id for Glide, bypassing the
        // memory cache but caching on disk.
        Glide.with(holder.image.getContext())
                .load(mContext.getResources().getIdentifier(mDataset.get(position).getImg(), "drawable", mContext.getPackageName()))
                .crossFade()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "Hacen Tunisia Bold.ttf");
        holder.name.setTypeface(tf);
        holder.name.setText(mDataset.get(position).getName());

        // Clicks go to the whole card, and the next activity receives the item's name rather than
        // its position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KPTypePolicColl.class);
                intent.putExtra("type", mDataset.get(position).getName());
                v.getContext().startActivity(intent);
                // Every tap shows the ad if it has finished loading; otherwise only the activity
                // opens.
                if (interstitialAd1.isLoaded()) {
                    interstitialAd1.show();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }


    /**
     * Uses the Interstitial1 ad unit, and onAdClosed requests a new ad so one is prepared for the
     * next card tap.
     */
    private void interstitial() {


        interstitialAd1 = new InterstitialAd(mContext);
        interstitialAd1.setAdUnitId(mContext.getResources().getString(R.string.Interstitial1));
        interstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitial();
            }
        });
    }

    private void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd1.loadAd(adRequest);
    }
}
