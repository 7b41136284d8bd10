package testutil;

import android.content.Intent;
import catalogue.CatalogueServer;
import com.bumptech.glide.Glide;
import data.WallpaperDatabase;
import com.main.minimal_wallpaper.App;
import com.main.minimal_wallpaper.SlideShowActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Category 1 of three wallpapers served by the catalogue stand-in (the third image is missing), and a
 * slideshow opened on it the way the grid opens one.
 */
public final class Slides {
    public static void start() throws Exception { CatalogueServer.start(8767); }

    public static void stop() { CatalogueServer.stop(); }

    public static ActivityController<SlideShowActivity> open(int pos) {
        // This drops Glide's singleton and its caches, so images from a previous test are not
        // served again.
        Glide.tearDown();
        String json = "{id:1,name:'c',wallpapers:[";
        for (int i = 1; i <= 3; i++) {
            // Wallpapers 1 and 2 point at w101.png and w102.png, but wallpaper 3 points at
            // w100.png.
            String url = "'http://127.0.0.1:8767/img/w10" + (i == 3 ? 0 : i) + ".png'";
            json += (i > 1 ? "," : "") + "{id:" + i + ",title:'w" + i + "',url:" + url + ",thumb:" + url + "}";
        }
        WallpaperDatabase.getInstance().addCategory(json + "]}");
        SlideShowActivity.currentWallpaper = null;
        ActivityController<SlideShowActivity> c = Robolectric.buildActivity(SlideShowActivity.class,
                new Intent(App.instance, SlideShowActivity.class).putExtra("cat_id", 1).putExtra("wlp_pos", pos)).setup();
        // The adapter is set after background work, not during setup().
        Await.until(() -> c.get().viewPager.getAdapter() != null);
        return c;
    }
}
