package android.app.wallpaper;

/** Robolectric's WallpaperManager shadow names this API-36 class, which the SDK-35 jar lacks. */
public final class WallpaperDescription {
}
