/*
 * Starts loading an interstitial and schedules a check after the delay. If the ad is ready it is
 * shown, and its close listener opens launch; otherwise launch opens at once. Either way the
 * splash finishes, so Back does not return to it.
 */
package com.jallanix.narutowallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Launch screen. After splashDelay ms (4000 ms = 4 s) it shows the interstitial if loaded, or opens
 * launch directly.
 */
public class splash extends AppCompatActivity {

    private static int splashDelay=4000;
    private InterstitialAd interstitialAd;
    /**
     * Created on the main thread in field setup, so the delayed Runnable also runs on the main
     * thread and may touch the UI.
     */
    private Handler handler=new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest =new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);



        // isLoaded() is read only once, when the delay ends; an ad that finishes loading after
        // that is never shown here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Stuff that updates the UI


                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                else
                {
                    Intent homeIntent=new Intent(splash.this,launch.class);
                    startActivity(homeIntent);
                    // finish removes the splash from the back stack.
                    finish();
                }

            }
        },splashDelay);

        // Set after posting the Runnable but long before the 4 s delay ends, so it is in place
        // before show() can run.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent homeIntent=new Intent(splash.this,launch.class);
                startActivity(homeIntent);
                finish();
            }
        });
    }

    // Leaving the splash before its delay ends drops the pending callback.
    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
