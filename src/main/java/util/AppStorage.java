package util;

import com.main.minimal_wallpaper.App;

/**
 * Where the app keeps its files; wallpapers are downloaded into MINIMAL_WLP below it.
 */
public final class AppStorage {
    public static String getPath() {
        // Internal storage, private to the app and removed when the app is uninstalled.
        return App.instance.getFilesDir().getPath();
    }
}
