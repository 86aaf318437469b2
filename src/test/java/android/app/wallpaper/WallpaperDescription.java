// Placeholder, not the app's: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
// and on SDK 35 WallpaperManager fails to load (NoClassDefFoundError) unless a class of this name is
// on the test class path.
package android.app.wallpaper;

public class WallpaperDescription {
}
