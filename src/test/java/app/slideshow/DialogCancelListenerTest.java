/*
 * Checks that cancelling the action sheet during a download detaches it: the activity drops both
 * references, the loader still finishes, the current wallpaper ends up liked, and the sheet's
 * content stays hidden.
 */
package app.slideshow;

import static org.junit.Assert.*;

import android.view.View;
import app.wallpaper.WallpaperDownload;
import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.SlideShowActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testutil.*;

@RunWith(RobolectricTestRunner.class)
public class DialogCancelListenerTest {
    /**
     * Slides is started once for the class and stopped after its last test.
     */
    @BeforeClass public static void up() throws Exception { Slides.start(); }
    @AfterClass public static void down() { Slides.stop(); }

    @Test public void aCancelledSheetIsNotToldWhenTheDownloadEnds() {
        SlideShowActivity a = Slides.open(0).get();
        a.action.performClick();
        View content = a.actionSheet.findViewById(R.id.content);
        // Keeps the loader so that its end can still be seen after the activity clears its own
        // field.
        WallpaperDownload loader = a.download;
        a.actionSheet.cancel();
        Await.until(() -> a.download == null && a.actionSheet == null);
        // Waits for the loader itself to let go of its wallpaper before the outcome is checked.
        Await.until(() -> loader.wallpaper == null);
        assertTrue(SlideShowActivity.currentWallpaper.liked);
        assertEquals(View.GONE, content.getVisibility());
    }
}
