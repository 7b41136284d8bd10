/*
 * Robolectric tests that launch SplashScreen and check where it goes, what catalogue it imports
 * and when it imports again. serve() starts the local CatalogueServer on the port taken from the
 * app's catalogue_url string, so the app's own requests reach it. Each test launches the activity
 * and then waits with Await.until, which runs the main looper until the splash finishes or its
 * dialog appears. The failure test launches before serve(), so the first load cannot connect.
 */
package com.main.minimal_wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.net.Uri;
import app.model.Category;
import catalogue.CatalogueServer;
import com.girly.m.wallpaper.high.definition.apps.R;
import data.WallpaperDatabase;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import testutil.Await;
import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    static void serve() throws Exception {
        // The catalogue URL must name its port explicitly, because Uri.getPort gives -1 when it
        // has none.
        CatalogueServer.start(Uri.parse(App.instance.getString(R.string.catalogue_url)).getPort());
    }

    static SplashScreen launch() {
        // setup() takes the activity through create, start and resume, but the catalogue loads in
        // the background, so every caller waits afterwards.
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    @After
    public void stop() {
        // Frees the port after each test so the next serve() can bind it again; stop() does
        // nothing if no server was started.
        CatalogueServer.stop();
    }

    @Test
    public void launchImportsCatalogueAndOpensMain() throws Exception {
        serve();
        SplashScreen s = launch();
        // Finishing is the sign that the splash has handed over to the next screen.
        Await.until(s::isFinishing);
        // Robolectric's shadow keeps the intents the activity started, and this takes the most
        // recent one.
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // These numbers match the served catalogue.json: three categories with Sea second, data
        // version 1 and nine wallpapers in all.
        assertEquals(3, App.instance.categories.items.size());
        assertEquals("Sea", ((Category) App.instance.categories.items.get(1)).name);
        assertEquals(3, App.instance.categories.categories.size());
        assertEquals(1, Prefs.getInt(App.instance, "dataVersion"));
        assertEquals(9, WallpaperDatabase.getInstance().getWallpapers(Category.ALL, false).getCount());
    }

    @Test
    public void failedStartOffersTryAgain() throws Exception {
        SplashScreen s = launch();
        // Nothing is listening on the catalogue port yet, so the load fails and the splash builds
        // this dialog.
        Await.until(() -> s.failedDialog != null);
        assertTrue(s.failedDialog.isShowing());
        Point size = new Point();
        s.getWindowManager().getDefaultDisplay().getSize(size);
        // The dialog background is 80% of the display width: on a 480-pixel display that is (int)
        // 384.0, which is 384.
        assertEquals((int) (size.x * 0.8), s.failedDialog.findViewById(R.id.bg).getLayoutParams().width);
        s.getOnBackPressedDispatcher().onBackPressed();
        // Back does not close the splash while the failure dialog is shown.
        assertFalse(s.isFinishing());
        serve();
        // The server is up before the click, so the retry succeeds.
        s.failedDialog.findViewById(R.id.tryAgain).performClick();
        assertFalse(s.failedDialog.isShowing());
        Await.until(s::isFinishing);
        assertEquals(3, App.instance.categories.items.size());
    }

    @Test
    public void importsOncePerDataVersion() throws Exception {
        serve();
        Await.until(launch()::isFinishing);
        assertEquals(1, Prefs.getInt(App.instance, "lastDBCategoryVersion"));
        // Category 3 is removed with raw SQL, behind the importer's back, to show whether the next
        // launch imports again.
        WallpaperDatabase.getInstance().getWritableDatabase().execSQL("DELETE FROM categories WHERE id = 3");
        Await.until(launch()::isFinishing);
        // The version is unchanged, so this launch skips the import and only the two remaining
        // categories load.
        assertEquals(2, App.instance.categories.items.size());
        // The stored version now differs from the catalogue's, as after a catalogue update.
        Prefs.putString(App.instance, "lastDBCategoryVersion", "0");
        Await.until(launch()::isFinishing);
        // A differing version makes the launch import again, which restores category 3.
        assertEquals(3, App.instance.categories.items.size());
    }
}
