/*
 * Loads the wallpapers of the activity's category and sets up the slideshow pager with them, and
 * also reports a save result to the user. doInBackground stores a cursor on the activity.
 * onPostExecute reads that cursor to build the pager adapter, pick the starting page and show that
 * wallpaper. onResult turns a save result into a toast and closes the loading dialog.
 */
package app.slideshow;

import android.view.View;
import android.widget.Toast;

import adapters.WallpaperPagerAdapter;
import async.BackgroundTask;
import callbacks.ResultCallback;

import com.main.minimal_wallpaper.SlideShowActivity;

import data.WallpaperDatabase;

// implements BackgroundTask for background data load and ResultCallback for the gallery save result
public final class SlideShowLoadTask implements ResultCallback, BackgroundTask {
    public final SlideShowActivity activity;

    public SlideShowLoadTask(SlideShowActivity slideShowActivity) {
        this.activity = slideShowActivity;
    }

    @Override
    public final Object doInBackground() {
        // background data load
        WallpaperDatabase dbHelper = WallpaperDatabase.getInstance();
        this.activity.cursor = dbHelper.getWallpapers(this.activity.categoryId, false);
        // Returns TRUE whether or not the cursor has rows, so an empty category is not reported as
        // not found by this method.
        return Boolean.TRUE;
    }

    @Override
    public final void onResult(Boolean result) {
        // gallery save result
        String message;
        // Unboxing: a null result throws NullPointerException.
        if(result) {
            message = "Wallpaper saved to gallery";
        } else {
            message = "Wallpaper not saved!";
        }
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onPostExecute(Object obj) {
        // background data load finished

        boolean dataFound = (Boolean)obj;
        SlideShowActivity activity = this.activity;

        if (!dataFound) {
            Toast.makeText(activity, "Category not found", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            activity.loading.setVisibility(View.GONE);
            activity.buttons.setVisibility(View.VISIBLE);
            activity.viewPager.setAdapter(new WallpaperPagerAdapter(activity.getSupportFragmentManager(), activity.cursor, 1));
            // Type 2 falls into the default branch of PageSelectListener, so each page change
            // updates currentWallpaper and shows it.
            activity.viewPager.addOnPageChangeListener(new PageSelectListener(activity, 2));
            // -1 is mapped to the first wallpaper at index 0; other positions are used as given.
            if (activity.wallpaperPosition == -1) {
                activity.wallpaperPosition = 0;
            }

            activity.viewPager.setCurrentItem(activity.wallpaperPosition);
            // The cursor is moved to the same position as the pager, because getWallpaper reads
            // the cursor's current row.
            activity.cursor.moveToPosition(activity.wallpaperPosition);
            SlideShowActivity.currentWallpaper = WallpaperDatabase.getInstance().getWallpaper(activity.cursor);
            activity.title.setText(SlideShowActivity.currentWallpaper.title);
            activity.showWallpaper(SlideShowActivity.currentWallpaper);
            activity.dismissLoadingDialog();
            // Called with false after the wallpaper is shown, so the like button matches the newly
            // selected wallpaper.
            activity.updateLikeButton(false);
        }

    }
}
