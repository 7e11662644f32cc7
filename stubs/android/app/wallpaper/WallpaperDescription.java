// Stand-in for a host class that android-all 15 lacks and Robolectric's wallpaper shadow names.
package android.app.wallpaper;

public class WallpaperDescription {
}
