/*
 * Runs SetWallpaperTask in each mode on a plain activity and reads the result back through
 * Robolectric's wallpaper manager shadow. It then runs SaveImageTask in two failing cases: an
 * image file that is missing, and a media provider whose insert returns null. Each task starts
 * from its constructor and finishes asynchronously, so every check polls with Await.
 */
package app.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import app.slideshow.SlideShowLoadTask;
import com.main.minimal_wallpaper.SlideShowActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import testutil.*;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTasksTest {
    /**
     * The path is relative to the working directory, so the tests must run from the project root.
     */
    static final String PNG = new File("stubs/catalogue/img/w101.png").getAbsolutePath();

    @Test public void modeZeroSetsHomeOneLockAndTwoBoth() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        ShadowWallpaperManager w = shadowOf(WallpaperManager.getInstance(a));
        // Mode 0 should set only the home (system) bitmap, leaving the lock bitmap null.
        new SetWallpaperTask(PNG, 0, a, null);
        Await.until(() -> w.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNull(w.getBitmap(WallpaperManager.FLAG_LOCK));
        Bitmap home = w.getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Mode 1 sets the lock bitmap and leaves the home bitmap as the very same object.
        new SetWallpaperTask(PNG, 1, a, null);
        Await.until(() -> w.getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertSame(home, w.getBitmap(WallpaperManager.FLAG_SYSTEM));
        Bitmap lock = w.getBitmap(WallpaperManager.FLAG_LOCK);
        new SetWallpaperTask(PNG, 2, a, null);
        // Mode 2 replaces both, which reference inequality with the earlier bitmaps shows.
        Await.until(() -> w.getBitmap(WallpaperManager.FLAG_SYSTEM) != home && w.getBitmap(WallpaperManager.FLAG_LOCK) != lock);
    }

    /** A media store that makes no entries: its insert returns null. */
    public static class NoEntries extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test public void aFileThatCannotBeReadOrAnEntryThatCannotBeMadeIsReportedNotSaved() {
        SlideShowActivity a = Slides.open(0).get();
        // Opens the loading dialog so that the test can check a failed save dismisses it.
        a.showLoadingDialog();
        // A path that does not exist makes reading the image fail.
        new SaveImageTask(PNG + ".missing", new SlideShowLoadTask(a));
        Await.until(() -> "Wallpaper not saved!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(a.loadingDialog);
        ShadowToast.reset();
        // Registering NoEntries under the media authority replaces the media store for the rest of
        // the test, so the second save can read the file but gets no entry to write into.
        Robolectric.setupContentProvider(NoEntries.class, "media");
        new SaveImageTask(PNG, new SlideShowLoadTask(a));
        Await.until(() -> "Wallpaper not saved!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
