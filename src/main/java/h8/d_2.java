package h8;

import com.main.minimal_wallpaper.App;

/**
 * Where the app keeps its files; wallpapers are downloaded into MINIMAL_WLP below it.
 */
public final class d_2 {
    public static String k() {
        return App.instance.getFilesDir().getPath();
    }
}
