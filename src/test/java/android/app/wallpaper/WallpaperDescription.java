package android.app.wallpaper;

/**
 * Stand-in for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its method
 * signatures. SDK 35's android-all lacks it (a Gradle build gets it from android.jar 36), and without it
 * WallpaperManager cannot be used in tests: NoClassDefFoundError. Nothing calls it.
 */
public final class WallpaperDescription {
}
