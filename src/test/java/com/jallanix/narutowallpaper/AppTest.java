/*
 * Drives the app's activities under Robolectric with native drawing, against a local HTTPS server
 * that is started once and shared by every test through a static field. Each test builds splash,
 * launch or Main3Activity from an Intent, runs the main looper to carry out posted work and
 * delays, then checks the Intents started, download requests, permission requests, toasts or the
 * wallpaper set. Image checks first wait for Glide to post a drawable. They then compare the
 * centre pixel drawn with the top-left pixel of the served file, within a small tolerance. Glide's
 * process-wide engine is dropped before each test so no earlier load carries over.
 */
package com.jallanix.narutowallpaper;

import android.app.Application;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import storage.StorageServer;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs, each through its own activities as Robolectric builds them from Intents, with
 * the wallpapers served by the storage stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    /**
     * The encoded %2F makes the server's decoded path end in "Naruto Wallpapers/n1.jpg" under
     * OBJECTS, and the Intents the app starts must carry these strings exactly.
     */
    private static final String N1 = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn1.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private static final String N2 = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Naruto%20Wallpapers%2Fn2.png?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Kept static because port 443 can be bound only once per process; a second start would fail
     * to bind.
     */
    private static HttpsServer server;

    /** Started inside Robolectric's sandbox: from @BeforeClass, outside it, the app's TLS handshakes were reset. */
    @Before
    public void serve() throws Exception {
        // Only the first test starts it; every later test reuses the same server.
        if (server == null) server = StorageServer.start(StorageServer.OBJECTS);
        // Glide keeps one engine a process: a load that an earlier test left in flight answers to
        // a main looper that Robolectric has since reset, and would hold later loads of that image.
        Field glide = Glide.class.getDeclaredField("glide");
        // The field is private and static, so reflection is needed to clear it with a null
        // receiver.
        glide.setAccessible(true);
        // With the instance gone, the next Glide.get builds a fresh engine tied to the current
        // main looper.
        glide.set(null, null);
    }

    @Test
    public void splashOpensTheListAfterItsDelay() {
        splash activity = Robolectric.buildActivity(splash.class).setup().get(); // runs the clock ~0.5 s
        // About 3.5 s have passed in all, and the list must not have been opened yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Now about 4.5 s have passed, so the splash delay lies between the two checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(launch.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        launch list = Robolectric.buildActivity(launch.class, next).setup().get();
        // Opening the list from the exact Intent the splash sent proves that Intent is usable; the
        // adapter holds 19 rows.
        assertEquals(19, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void splashLeftByBackOpensNothing() {
        // setup leaves the splash resumed with its delay pending.
        ActivityController<splash> controller = Robolectric.buildActivity(splash.class).setup();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        // Idling well past the delay shows that back and teardown cancel or guard the pending
        // start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void listShowsTheServedImagesOfTheFirstRow() throws Exception {
        // Each call to row builds a new launch activity, so tests share no list.
        View row = row(0);
        assertShows("n1.jpg", (ImageView) row.findViewById(R.id.img));
        assertShows("n2.png", (ImageView) row.findViewById(R.id.img2));
    }

    @Test
    public void tappingARowsImageOpensThatWallpaper() {
        View row = row(0);
        row.findViewById(R.id.img).performClick();
        // Activities started from the list's views are recorded on the application. Reading the
        // next one consumes it, so the call below sees only the second tap.
        Intent left = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Main3Activity.class.getName(), left.getComponent().getClassName());
        assertEquals(N1, left.getDataString());

        row.findViewById(R.id.img2).performClick();
        assertEquals(N2, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void theEmptySlotOfRow18OpensNothing() {
        // Position 17 is the 18th row, and its right image must start nothing when tapped.
        row(17).findViewById(R.id.img2).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fullViewShowsTheWallpaperOfItsAddress() throws Exception {
        assertShows("n2.png", (ImageView) open(N2).findViewById(R.id.ab));
    }

    @Test
    public void shareOffersTheStoreLink() {
        Main3Activity activity = open(N2);
        // R.id.as is the share button of the full view.
        activity.findViewById(R.id.as).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the app's own ACTION_SEND Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("\nhttps://play.google.com/store/apps/details?id=com.jallanix.narutowallpaper"));
    }

    @Test
    public void downloadQueuesTheShownWallpaper() {
        Main3Activity activity = open(N2);
        activity.findViewById(R.id.dwn).performClick();

        // The shadow records each enqueued request instead of downloading it.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse(N2), request.getUri());
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Both sides are wrapped in File so that separators and other path spellings compare
        // alike.
        assertEquals(new File(folder, "4k wallpapers/Sample_.png"), new File(request.getDestination().getPath()));
        assertTrue(request.getVisibleInDownloadsUi());
    }

    /** Below Android 10 a public download needs the storage permission, which a denial left out. */
    @Test
    public void downloadAfterADenialBelowAndroid10PointsToAppSettings() {
        Application application = RuntimeEnvironment.getApplication();
        // A true rationale answer makes the app behave as if storage had been denied before.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        Main3Activity activity = open(N2);
        // Counted first because opening with a prior denial may already show a toast.
        int toasts = shadowOf(application).getShownToasts().size();
        int sdk = Build.VERSION.SDK_INT;
        // The click runs as Android 9 (API 28); the finally block restores the real level so later
        // tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            activity.findViewById(R.id.dwn).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // No request is queued, and exactly one more toast is shown instead.
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals(toasts + 1, shadowOf(application).getShownToasts().size());
    }

    @Test
    public void setAsWallpaperUsesTheShownImage() throws Exception {
        Main3Activity activity = open(N2);
        ImageView shown = activity.findViewById(R.id.ab);
        // Waiting first makes sure the button acts on an image that is already shown.
        awaitImage(shown);
        activity.findViewById(R.id.asd).performClick();

        // FLAG_SYSTEM reads back the home-screen wallpaper that the shadow stored.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertColour(served("n2.png"), wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
        // The expected text matches the app's toast letter for letter, spelling included.
        assertEquals("Wallpaper Succesfullly", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullViewAsksForStorage() {
        // Opening alone must ask for the storage permission, with no tap needed.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE},
                shadowOf(open(N2)).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void fullViewWithoutAnAddressShowsItsProgressBar() {
        // A null address leaves the Intent without data.
        Main3Activity activity = open(null);
        // With no image to load, the progress bar stays visible and the image view stays empty.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.p).getVisibility());
        assertNull(((ImageView) activity.findViewById(R.id.ab)).getDrawable());
    }

    @Test
    public void grantedStorageIsNotAskedFor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(open(N2)).getLastRequestedPermission());
    }

    @Test
    public void afterADenialTheFullViewPointsToAppSettings() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        Main3Activity activity = open(N2);
        // After a denial the app does not ask again; it only shows a toast.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("App Settings"));
    }

    /** The list's row at that position, scrolled to and laid out by launch. */
    private static View row(int position) {
        launch activity = Robolectric.buildActivity(launch.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Scrolling only requests the position, and the idle below runs the layout that binds the
        // row. Without it the holder lookup could return null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Main3Activity open(String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class);
        // Uri.parse is not given null, so the no-address case reaches the activity as an Intent
        // with no data.
        intent.setData(address == null ? null : Uri.parse(address));
        Main3Activity activity = Robolectric.buildActivity(Main3Activity.class, intent).setup().get();
        // Runs work the activity posted during setup, such as a permission request or a toast.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Glide loads on its own threads and sets the image through the main looper. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Polls at most 200 times at 50 ms, about 10 s. On timeout it returns quietly and the
        // caller's assertion reports the failure.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    private static void assertShows(String object, ImageView view) throws InterruptedException {
        awaitImage(view);
        // The bitmap takes the view's laid-out size, so the view must already be measured.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The centre pixel of the drawn view is compared with the file's top-left pixel. That
        // match holds only where the served image is one colour throughout.
        assertColour(served(object), drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    private static int served(String object) {
        // Decodes straight from the served folder on disk, with no network involved.
        return BitmapFactory.decodeFile(StorageServer.OBJECTS + "/Naruto Wallpapers/" + object).getPixel(0, 0);
    }

    /** Glide may decode to RGB_565, so each channel may be a few steps off. */
    private static void assertColour(int expected, int actual) {
        String message = Integer.toHexString(expected) + " shown as " + Integer.toHexString(actual);
        // Each RGB channel must differ by less than 10, and alpha is ignored. For example, red 55
        // stored in five bits becomes 6, which is read back as 49, a gap of 6 that passes.
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 10
                && Math.abs(Color.green(expected) - Color.green(actual)) < 10
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 10);
    }
}
