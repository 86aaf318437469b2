/*
 * Shows one wallpaper given by URL and lets the user set it as the device wallpaper, download it,
 * or share a store link to the app. onCreate reads the image Uri from the launching Intent's data
 * into imguri and loads it into wallpaperView with Glide. It also starts the interstitial and
 * banner ad loads and, from API 23, asks for storage write permission. The three buttons then act
 * on that state: download passes imguri to downloadFile, set-wallpaper reads back what
 * wallpaperView has drawn, and share ignores the image. The answer to a permission request is only
 * logged in onRequestPermissionsResult.
 */
package com.jallanix.narutowallpaper;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class Main3Activity extends AppCompatActivity {
    ImageView wallpaperView,setWallpaperButton,downloadButton;
    ProgressBar progressBar;
    DownloadManager downloadManager;
    /**
     * Image address taken from the Intent data, or null when the Intent carried none; the download
     * button reads it later.
     */
    public Uri imguri;
    AdView adView2,adView;
    /**
     * One interstitial for this screen; the click handlers show it only when isLoaded() reports
     * true.
     */
    private InterstitialAd interstitialAd;


    /**
     * Ties the dialog opened by requestPermission to its case in onRequestPermissionsResult; any
     * other request code is ignored there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
final String appPackageName ="your.package.name";


    ImageView shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        // The interstitial starts loading here so it may be ready by the time a button is tapped.
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest =new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

            // Two banner ads from the layout, each loaded with its own request.
            adView=findViewById(R.id.adView);
            MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
            AdRequest adRequest1 =new AdRequest.Builder().build();
            adView.loadAd(adRequest1);

        adView2=findViewById(R.id.adView2);
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        AdRequest adRequest2 =new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);




        // Runtime permissions exist only from API 23; below that WRITE_EXTERNAL_STORAGE is granted
        // at install, so no check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {

                requestPermission();

            }
        }
        interstitialAd.show();

        // Fetched once here because downloadFile enqueues through this field.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        wallpaperView = findViewById(R.id.ab);
        setWallpaperButton=findViewById(R.id.asd);
        downloadButton=findViewById(R.id.dwn);
        shareButton=findViewById(R.id.as);
        progressBar=findViewById(R.id.p);

        // The data is the image address myadapter put on the Intent. Without it nothing is loaded
        // into wallpaperView and the progress bar is made visible.
        Intent intent=getIntent();
        if(intent!=null) {
             imguri = intent.getData();
            if(imguri!=null) {
                interstitialAd.show();
                // Glide loads asynchronously, so wallpaperView shows the image only after the
                // download finishes.
                Glide.with(this).load(imguri).into(wallpaperView);

            }
            else
            {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        // Builds a plain-text ACTION_SEND carrying a subject and a body that ends with the store
        // link to this app.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent sharingIntent =new Intent(Intent.ACTION_SEND);
                String ShareSub="APP NAME/TITLE";  //Application name
                String  shareBody ;
                String app_url = getApplicationContext().getPackageName();
                try {
                    // The link is the store details prefix followed by the package name that
                    // getPackageName() returns at run time.
                    app_url = "https://play.google.com/store/apps/details?id=" + app_url;
                } catch (android.content.ActivityNotFoundException anfe) {
                    app_url = "https://play.google.com/store/apps/details?id=" + app_url;
                }
                sharingIntent.setType("text/plain");
                shareBody = "Hey! Download best 4K Wallpaper from the App.\n"+ app_url;
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,ShareSub);   //putting App external name
                sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);   //putting App external link
                // createChooser always shows the app picker with the given title, even when one
                // app is set as the default for ACTION_SEND.
                startActivity(Intent.createChooser(sharingIntent,"Share Using"));


            }
        });


        // Downloads whatever imguri held when onCreate read the Intent. Below Q a public download
        // needs WRITE_EXTERNAL_STORAGE, so without it the permission is asked for again instead.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || checkPermission())
                    downloadFile(imguri);
                else
                    requestPermission();
                // The ad is shown only after the download has been queued, so dismissing it has no
                // effect on the transfer.
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad opens over this screen while the wallpaper is set right below it, without
                // waiting for the ad to close.
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }

                    // The wallpaper comes from wallpaperView's drawing cache, which is the image
                    // as currently rendered at the view's size, not the original file.
                    wallpaperView.buildDrawingCache();
                    Bitmap bmap = wallpaperView.getDrawingCache();
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    try {
                        // setBitmap throws IOException when the wallpaper cannot be stored, and
                        // that case shows the short Error toast instead.
                        wallpaperManager.setBitmap(bmap);
                        Toast.makeText(getApplicationContext(), "Wallpaper Succesfullly", Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }

        });
    }

    public Context getActivity() {
        return this;
    }
    /**
     * Queues a background download of the given Uri into the public Downloads folder.
     * DownloadManager accepts only http and https addresses, which the list's remote URLs are.
     */
    public void downloadFile( Uri imguri)
    {
        DownloadManager.Request request = new DownloadManager.Request(imguri);
        // Wi-Fi or mobile data are both allowed, but roaming is not, so a roaming device holds the
        // download until the network changes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        // Title and description appear in the download notification; they are fixed text, so every
        // wallpaper shows the same label.
        request.setTitle("11708059 Sample_.png");
        request.setDescription("Downloading Sample_.png");
        request.setVisibleInDownloadsUi(true);
        // The target is a "4k wallpapers" folder under Downloads with the fixed name Sample_.png,
        // whichever wallpaper is being saved.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"/4k wallpapers/" + "/Sample_.png");
        // enqueue returns at once; the transfer runs in the system download service and the
        // returned id is not kept.
        downloadManager.enqueue(request);
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is currently granted; below API 23 that holds from
     * install.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED){

            return true;
        } else {

            return false;
        }
    }
    private void requestPermission() {

        // When the system says a rationale should be shown, after an earlier denial, only the
        // toast appears and no dialog is opened on this call.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(Main3Activity.this,"Write External Storage permission allows us to do store images. Please allow this permission in App Settings.",Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this,new String[]{WRITE_EXTERNAL_STORAGE},PERMISSION_REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // grantResults can be empty when the dialog is interrupted, so length is checked
                // before reading index 0.
                boolean permissionAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                // Only logged; a grant does not start a download, so the user has to tap download
                // again.
                if (permissionAccepted)
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                else
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                break;
        }
    }

}
