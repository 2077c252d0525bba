/*
 * Binds a list of KPCatogray entries, mixed with native ad slots, into a RecyclerView, and keeps
 * one interstitial ad loaded for the call button. getItemViewType reads the caller-supplied
 * viewTypes array by position. onCreateViewHolder inflates either the category card or the ad
 * layout for that type, and onBindViewHolder fills it. The interstitial is built and first
 * requested in the constructor. It is shown after a call starts from an odd position, and
 * requested again whenever it is closed, so a fresh ad is ready for the next tap.
 */
package com.ixronix.kidsPolice.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ixronix.kidsPolice.R;
import com.ixronix.kidsPolice.activity.KPCalinngActivity;
import com.ixronix.kidsPolice.models.KPCatogray;

import java.util.List;

public class KPShowCatograyRVA extends
        RecyclerView.Adapter<KPShowCatograyRVA.ViewHolder> {

    List<KPCatogray> list;
    Context mContext;
    private static final int ITEM = 0;
    private static final int NATIVE_AD = 1;
    /**
     * Holds one view type per adapter position (ITEM or NATIVE_AD); since getItemCount returns
     * list.size(), the array needs at least that many entries or getItemViewType throws.
     */
    int[] viewTypes;
    public InterstitialAd interstitialAd1;

    public KPShowCatograyRVA(List<KPCatogray> list, Context mContext, int[] viewTypes) {
        this.list = list;
        this.mContext = mContext;
        // interstitial() must run first because requestInterstitial() calls loadAd on the instance
        // it creates.
        interstitial();
        requestInterstitial();
        this.viewTypes = viewTypes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View view;
        // Only the two type constants produce a holder; any other value in viewTypes leaves
        // viewHolder null.
        if (viewType == ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_show_catogray, parent, false);
            viewHolder = new DataObjectHolder(view);

        } else if (viewType == NATIVE_AD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad, parent, false);
            viewHolder = new AdViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (viewHolder.getItemViewType() == ITEM) {
            final DataObjectHolder holder = (DataObjectHolder) viewHolder;
            // getIdentifier turns the model's image name into a drawable resource id, which Glide
            // loads; the memory cache is skipped while the disk cache keeps both source and
            // result.
            Glide.with(holder.image.getContext())
                    .load(mContext.getResources().getIdentifier(list.get(position).getImg(),
                            "drawable", mContext.getPackageName()))
                    .crossFade()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.image);

            // The font is read from assets again on every bind of an item card.
            Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
                    "Hacen Tunisia Bold.ttf");
            holder.name.setTypeface(tf);
            holder.name.setText(list.get(position).getName());

            // position is captured when the card is bound, so the song and index sent are those of
            // the item at bind time.
            holder.callaction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "جاري الاتصال", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, KPCalinngActivity.class);
                    intent.putExtra("song", list.get(position).getSong());
                    intent.putExtra("index", position);
                    v.getContext().startActivity(intent);
                    // The activity starts first, and the interstitial shows only on odd positions
                    // once loaded: a tap at position 3 can show it, while a tap at position 4
                    // never does.
                    if (position % 2 == 1 && interstitialAd1.isLoaded()) {
                        interstitialAd1.show();
                    }
                }
            });
        }else if (viewHolder.getItemViewType() == NATIVE_AD) {

                AdViewHolder adHolder = (AdViewHolder) viewHolder;
                // Each bind of an ad slot issues a new request for its NativeExpressAdView.
                AdRequest request = new AdRequest.Builder()
                        .build();
                adHolder.adView.loadAd(request);


            Log.d("NAtiveAds : : : :---", "NAtiveAds is lode");

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }


    public class DataObjectHolder extends ViewHolder {


        CardView cardView;
        ImageView image, callaction;
        TextView name;

        public DataObjectHolder(View itemView) {
            super(itemView);

            this.cardView = itemView.findViewById(R.id.ready_card_view);
            this.image = itemView.findViewById(R.id.readyimage_imageView);
            this.callaction = itemView.findViewById(R.id.callaction);
            this.name = itemView.findViewById(R.id.nameofcat);


        }

    }

    /**
     * Common base so one adapter can hold either DataObjectHolder or AdViewHolder;
     * onBindViewHolder casts by getItemViewType.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);

        }
    }
    class AdViewHolder extends ViewHolder {
        NativeExpressAdView adView;


        public AdViewHolder(View v) {
            super(v);
            adView = v.findViewById(R.id.nativeAdView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes[position];
    }

    /**
     * Creates the interstitial with the Interstitial2 ad unit; its listener reloads on close, so
     * after each shown ad a new one is requested.
     */
    private void interstitial() {


        interstitialAd1 = new InterstitialAd(mContext);
        interstitialAd1.setAdUnitId(mContext.getResources().getString(R.string.Interstitial2));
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
