/*
 * Binds each Listitems row to two image views, loading both through Glide. Tapping either image
 * opens Main3Activity with that image's URL as Intent data. When an interstitial is loaded, it is
 * shown first and the activity starts once the ad is closed.
 */
package com.jallanix.narutowallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class myadapter extends RecyclerView.Adapter <myadapter.ViewHolder>{
    /**
     * The activity context given by launch; Glide loads and startActivity calls go through it.
     */
    Context context;
    List<Listitems> listitems;
/**
 * One field for the whole adapter: each bind creates and loads a new ad here, so a click on any
 * row uses the ad from the most recent bind.
 */
private InterstitialAd interstitialAd;

    public myadapter(Context context, List<Listitems> listitems) {
        this.context = context;
        this.listitems = listitems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        View view=inflater.inflate(R.layout.recycler_item,parent,false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {
       // position indexes listitems directly, so it ranges from 0 to getItemCount() - 1.
       final Listitems ln=listitems.get(position);
       if (holder.img==null)
       {
         holder.progressBar.setVisibility(View.VISIBLE);
       }
        if (holder.img2==null)
        {
            holder.progressBar2.setVisibility(View.VISIBLE);
        }
        // into() on a recycled view cancels that view's earlier load, so a reused row does not end
        // up with the previous row's image.
        Glide.with(context).load(ln.getImgurl()).into(holder.img);
        Glide.with(context).load(ln.getImgurl2()).into(holder.img2);

        MobileAds.initialize(context,"YOUR_ADMOB_APP_ID");
        interstitialAd=new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest =new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // With an ad ready, the ad is shown and Main3Activity opens from onAdClosed; otherwise it
        // opens at once.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                else
                    {
                        // Main3Activity reads this Uri back with getIntent().getData().
                        Intent intent = new Intent(context, Main3Activity.class);
                        intent.setData(Uri.parse(ln.getImgurl()));
                        context.startActivity(intent);
                    }
                // The listener is set after show(), which still works because onAdClosed fires
                // only when the user dismisses the ad. Each click replaces the listener, so the ad
                // always opens the image tapped last.
                interstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(context, Main3Activity.class);
                        intent.setData(Uri.parse(ln.getImgurl()));
                        context.startActivity(intent);
                    }
                });


            }
        });
        holder.img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row's right slot may be empty (""): there is no wallpaper to open.
                if (ln.getImgurl2().isEmpty()) return;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                else
                    {
                       Intent i = new Intent(context, Main3Activity.class);
                       i.setData(Uri.parse(ln.getImgurl2()));
                        context.startActivity(i);
                    }
                interstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent i = new Intent(context, Main3Activity.class);
                        i.setData(Uri.parse(ln.getImgurl2()));
                        context.startActivity(i);
                    }
                });

            }

        });


    }

    @Override
    public int getItemCount() {
        return listitems.size();
    }

    /**
     * Looks up the row's four views once per inflated row, so binds reuse them instead of
     * searching again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img,img2;
        ProgressBar progressBar,progressBar2;
        public ViewHolder(View itemView) {
            super(itemView);



            img=itemView.findViewById(R.id.img);
            img2=itemView.findViewById(R.id.img2);
            // pf belongs to the left image and p to the right.
            progressBar=itemView.findViewById(R.id.pf);
            progressBar2=itemView.findViewById(R.id.p);

        }


    }
}
