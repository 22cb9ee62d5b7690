package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18's WallpaperManager shadow names this SDK 36 class in its members, and
 * the SDK 35 runtime lacks it, so WallpaperManager could not load in a test (Robolectric issue 11520).
 * The empty class lets the shadow load; no test uses it.
 */
public final class WallpaperDescription {
}
