/*
 * Finds the port in the catalogue URL resource and starts CatalogueServer on it, so that the app's
 * requests reach it. SplashScreen is then driven through setup, and the intent it starts is used
 * to build MainActivity, whose pager adapter is awaited before any tabs are read. The qualifiers
 * fix the screen at 360 by 640 dp at xhdpi, so 2 px per dp. Native graphics mode makes draw
 * produce real pixels. The server is stopped in a finally block whether or not a wait fails.
 */
package com.main.minimal_wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import app.model.Category;

import catalogue.CatalogueServer;

import com.girly.m.wallpaper.high.definition.apps.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testutil.Await;

/**
 * Starts the app the way Android would (README: the start command): the catalogue server stand-in,
 * then SplashScreen, then the MainActivity it opens. Prints the tabs and categories of the main
 * screen and draws it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Uri url = Uri.parse(App.instance.getString(R.string.catalogue_url));
        CatalogueServer.start(url.getPort());
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            // Splash starts the next activity asynchronously; peek waits without using it up, and
            // get then takes it.
            Await.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // visible() attaches the window, so the decor view is laid out and gets a size.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
            Await.until(() -> main.pagerAdapter != null);
            for (int i = 0; i < main.pagerAdapter.getCount(); i++) {
                System.out.println("tab " + i + ": " + main.pagerAdapter.getPageTitle(i));
            }
            for (Object category : App.instance.categories.items) {
                System.out.println("category: " + ((Category) category).name);
            }
            View root = main.getWindow().getDecorView();
            // The width stays 0 until layout runs, and createBitmap rejects a zero size.
            Await.until(() -> root.getWidth() > 0);
            // Expected to be 720 by 1280 px: 360 by 640 dp at 2 px per dp.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist; FileOutputStream does not create it.
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("main screen drawn to target/main-screen.png");
        } finally {
            // Stopped in finally so that a failed wait does not leave the port bound for later
            // tests.
            CatalogueServer.stop();
        }
    }
}
