/*
 * Builds the wallpaper list screen: two banner ads load, a fixed in-code list of Listitems rows is
 * created, and myadapter renders it in a vertical RecyclerView. Each row carries two remote image
 * URLs, one per slot. The adapter uses each URL both to draw the thumbnail and as the Intent data
 * it hands to Main3Activity when that slot is tapped. Building the list fetches nothing; only the
 * images load over the network, so adding or reordering wallpapers means editing the constructor
 * calls below.
 */
package com.jallanix.narutowallpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class launch extends AppCompatActivity {

    /**
     * Typed as the base adapter; it holds the myadapter built at the end of onCreate.
     */
    RecyclerView.Adapter adapter;
    /**
     * Row data in display order, top to bottom; the adapter keeps a reference to this same list.
     */
    List<Listitems> listitems;

    /**
     * Banner views from activity_launch, each loaded independently.
     */
    AdView adView2,adView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);


        // loadAd returns at once, so the banners fill in without delaying the list.
        adView=findViewById(R.id.adView);
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        AdRequest adRequest =new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        adView2=findViewById(R.id.adView2);
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        AdRequest adRequest2 =new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);



        RecyclerView rv=findViewById(R.id.recyclerView);
        // Fixed size lets RecyclerView skip re-measuring itself when rows change, because its
        // bounds come from the layout and not from the number of items.
        rv.setHasFixedSize(true);
        // LinearLayoutManager defaults to a vertical list, one row per Listitems.
        rv.setLayoutManager(new LinearLayoutManager(this));

        listitems=new ArrayList<>();
        // The loop runs once (i = 0 only), so every row below is added exactly once: 19 rows. A
        // bound of 2 would add the same 19 again, giving 38.
        for (int i=0;i<1;i++)
        {

            // The adapter draws getImgurl() in the left image view and getImgurl2() in the right;
            // each is what Main3Activity receives when that side is tapped.
            Listitems ln=new Listitems(
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn1.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn2.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            // Rows mix jpg and png files; Glide decodes either format from the same load call, so
            // no per-format handling is needed.
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn3.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn4.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn5.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn6.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn7.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn8.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn9.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn10.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            // Both slots name the same file, so this row shows one image twice.
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn11.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn11.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn14.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn15.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn16.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn17.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn18.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn19.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn20.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn21.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            // Both slots again name the same file, so this row shows one image twice.
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn22.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn22.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn24.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn25.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn26.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn27.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn28.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn29.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn30.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn31.png?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn32.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn33.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn34.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn35.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);
            // No second URL here: the adapter's right-slot click returns early for this row, so
            // only the left image opens.
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn36.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","");
            listitems.add(ln);
            // Last row, at position 18, one less than the 19 that getItemCount reports.
            ln=new Listitems("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn37.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn38.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN");
            listitems.add(ln);




        }

        // The activity is passed as Context; the adapter uses it for Glide loads and to start
        // Main3Activity from clicks.
        adapter=new myadapter(this,listitems);
        // The adapter is attached only after the list is complete, so the first bind already sees
        // all 19 rows.
        rv.setAdapter(adapter);


    }
}
