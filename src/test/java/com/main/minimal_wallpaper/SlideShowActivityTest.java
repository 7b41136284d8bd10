/*
 * Drives SlideShowActivity opened through Slides at a given position. The tests cover browsing and
 * recreation, liking, tapping the image to download it, sharing, and the action sheet's
 * set-wallpaper, save and retry paths. A last test checks which root RootPathStrategy picks for
 * the shared URI. page finds the detail fragment showing currentWallpaper, sheet looks up views in
 * the action sheet, and shared reads the stream URI out of the chooser last started on the app.
 * Most steps finish asynchronously and are awaited.
 */
package com.main.minimal_wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.wallpaper.ui.WallpaperDetailFragment;
import com.girly.m.wallpaper.high.definition.apps.R;
import data.WallpaperDatabase;
import java.io.File;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import provider.RootPathStrategy;
import testutil.*;

@RunWith(RobolectricTestRunner.class)
public class SlideShowActivityTest {
    @BeforeClass public static void up() throws Exception { Slides.start(); }
    @AfterClass public static void down() { Slides.stop(); }

    static WallpaperDetailFragment page(SlideShowActivity a) {
        // More than one detail fragment can be attached at once, so the match is on the current
        // wallpaper's id; the result is null until that fragment is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof WallpaperDetailFragment && ((WallpaperDetailFragment) f).wallpaper.id == SlideShowActivity.currentWallpaper.id)
                return (WallpaperDetailFragment) f;
        return null;
    }

    static View sheet(SlideShowActivity a, int id) { return a.actionSheet.findViewById(id); }

    static Uri shared() {
        // Takes the started chooser off the queue; the send intent sits in its EXTRA_INTENT, and
        // the file URI in that intent's EXTRA_STREAM.
        Intent chooser = shadowOf(App.instance).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test public void browsesSwipesKeepsThePageOnRecreateAndCloses() {
        ActivityController<SlideShowActivity> c = Slides.open(1);
        SlideShowActivity a = c.get();
        // Opened at position 1, the second wallpaper, titled w2.
        assertEquals("w2", a.title.getText().toString());
        assertEquals(View.VISIBLE, a.buttons.getVisibility());
        Await.until(() -> a.blurredBackground.getDrawable() != null && page(a) != null);
        a.viewPager.setCurrentItem(0);
        assertEquals("w1", a.title.getText().toString());
        // Swiping updates both the title and the static currentWallpaper.
        assertEquals(1, SlideShowActivity.currentWallpaper.id);
        // Recreation must keep page 0, not go back to the opening position 1.
        SlideShowActivity b = c.recreate().get();
        Await.until(() -> b.viewPager.getAdapter() != null);
        assertEquals(0, b.viewPager.getCurrentItem());
        b.findViewById(R.id.close).performClick();
        assertTrue(b.isFinishing());
    }

    @Test public void likeFillsTheHeartAndListsTheWallpaperInFavorites() {
        SlideShowActivity a = Slides.open(0).get();
        a.like.performClick();
        Await.until(() -> shadowOf(a.like.getDrawable()).getCreatedFromResId() == R.drawable.ic_like);
        assertEquals(1, WallpaperDatabase.getInstance().getWallpapers(-2, false).getCount());
        // The heart follows the current page: page 1 shows the empty icon, and back on page 0 the
        // filled one returns.
        a.viewPager.setCurrentItem(1);
        assertEquals(R.drawable.ic_like_empty, shadowOf(a.like.getDrawable()).getCreatedFromResId());
        a.viewPager.setCurrentItem(0);
        assertEquals(R.drawable.ic_like, shadowOf(a.like.getDrawable()).getCreatedFromResId());
    }

    @Test public void tappingTheImageDownloadsItAndTellsItsPage() {
        SlideShowActivity a = Slides.open(0).get();
        Await.until(() -> page(a) != null);
        // Tapping the full image opens the action sheet and starts the download; its content shows
        // once the file exists.
        page(a).fullImageView.performClick();
        Await.until(() -> a.actionSheet != null && sheet(a, R.id.content).getVisibility() == View.VISIBLE);
        assertTrue(new File(SlideShowActivity.currentWallpaper.getFilePath()).exists());
        assertEquals(1, WallpaperDatabase.getInstance().getWallpapers(-2, false).getCount());
        Await.until(() -> page(a).wallpaper.loaded);
        // Swiping away and back after the load covers paging over a finished download; the test
        // passes if nothing throws.
        for (int i : new int[]{1, 0, 1}) a.viewPager.setCurrentItem(i);
    }

    @Test public void shareDownloadsThenSharesTheFileWithTheText() {
        SlideShowActivity a = Slides.open(1).get();
        a.findViewById(R.id.share).performClick();
        // peek rather than get, so that shared() below can still take the same intent.
        Await.until(() -> shadowOf(App.instance).peekNextStartedActivity() != null);
        Intent send = shadowOf(App.instance).peekNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(a.getString(R.string.download_more_here)));
        // Wallpaper 2's file is served as 2.webp under the wallpapers root, through the app's
        // provider authority.
        assertEquals("content://" + a.getPackageName() + ".provider/wallpapers/2.webp", shared().toString());
        assertNull(a.loadingDialog);
    }

    @Test public void actionSheetSetsTheHomeScreenSavesAndRetriesAFailedDownload() {
        SlideShowActivity a = Slides.open(0).get();
        a.findViewById(R.id.action).performClick();
        View content = sheet(a, R.id.content);
        // Waits for loading and layout to finish so that the measured heights are final.
        Await.until(() -> sheet(a, R.id.loadingHolder).getVisibility() == View.GONE && !content.isLayoutRequested());
        // The content must be tall enough to show the save button at its bottom.
        assertTrue(content.getHeight() >= sheet(a, R.id.saveToGallery).getBottom());
        sheet(a, R.id.setWallpaper).performClick();
        // Setting the wallpaper dismisses the loading dialog and the sheet, and sets the system
        // bitmap.
        Await.until(() -> a.loadingDialog == null && shadowOf(WallpaperManager.getInstance(a)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNull(a.actionSheet);
        a.action.performClick();
        assertEquals(View.VISIBLE, sheet(a, R.id.content).getVisibility());
        sheet(a, R.id.saveToGallery).performClick();
        Await.until(() -> "Wallpaper saved to gallery".equals(ShadowToast.getTextOfLatestToast()) && a.loadingDialog == null);
        // The download for page 2 is expected to fail; try again shows loading and then fails
        // again.
        a.viewPager.setCurrentItem(2);
        a.action.performClick();
        Await.until(() -> sheet(a, R.id.failed).getVisibility() == View.VISIBLE);
        sheet(a, R.id.tryAgain).performClick();
        assertEquals(View.VISIBLE, sheet(a, R.id.loadingHolder).getVisibility());
        Await.until(() -> sheet(a, R.id.failed).getVisibility() == View.VISIBLE);
    }

    /** Adds two shorter roots, one met before and one after "wallpapers". */
    @Implements(RootPathStrategy.class)
    public static class Nested {
        /**
         * Robolectric injects the real object that is being constructed.
         */
        @RealObject RootPathStrategy real;
        @Implementation protected void __constructor__(Context c, String authority) {
            // Runs the real constructor on real first, so its own roots are in place before a and
            // z are added.
            Shadow.invokeConstructor(RootPathStrategy.class, real, ClassParameter.from(Context.class, c), ClassParameter.from(String.class, authority));
            real.roots.put("a", c.getFilesDir());
            real.roots.put("z", c.getFilesDir());
        }
    }

    /**
     * instrumentedPackages lets the shadow apply to the class in the provider package.
     */
    @Test @Config(instrumentedPackages = "provider", shadows = Nested.class)
    public void shareUsesTheLongestMatchingRoot() {
        SlideShowActivity a = Slides.open(0).get();
        a.shareImage();
        // The path is expected under the wallpapers root, not under a or z, which shows the
        // longest match wins whatever the order the roots are stored in.
        assertEquals("/wallpapers/1.webp", shared().getPath());
    }
}
