/*
 * Serves as both a background task and a page transformer, switching on kind. doInBackground does
 * the work off the main thread, onPostExecute applies its result to the owner, and transformPage
 * sets each page's alpha.
 */
package app.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.model.CategoryList;
import app.model.Wallpaper;
import app.slideshow.LoadTask;
import app.slideshow.SlideShowClickListener;

import async.BackgroundTask;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.App;
import com.main.minimal_wallpaper.MainActivity;
import com.main.minimal_wallpaper.SlideShowActivity;

import data.WallpaperDatabase;

import util.Prefs;

/**
 * kind 4 is the ad request that the ad manager reuses for every load; 5 loads the categories for
 * MainActivity; 6 likes the slideshow's current wallpaper; 7 fades MyViewPager's pages.
 */
public final class AppTask implements BackgroundTask, ViewPager.PageTransformer {
    public final int kind;
    public final Object owner;

    public AppTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground() {
        switch (this.kind) {
            case 5:
                // Runs the category import synchronously on this background thread; its result
                // must be a CategoryList for onPostExecute.
                return new LoadTask(App.instance, 0).doInBackground();
            default: {
                // Any kind other than 5 takes the like path.
                Wallpaper wallpaper = SlideShowActivity.currentWallpaper;
                wallpaper.liked = true;
                // The like is recorded three times: on the in-memory object, in preferences (id 42
                // gives key "wlpLiked42" with value "1") and in the database.
                Prefs.putString(App.instance, "wlpLiked" + wallpaper.id, "1");
                WallpaperDatabase.getInstance().setLiked(wallpaper.id);
                return Boolean.TRUE;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.kind) {
            case 5: {
                MainActivity activity = (MainActivity) this.owner;
                // Stored on App.instance before the view pager is built from it.
                App.instance.categories = (CategoryList) result;
                activity.findViewById(R.id.loadingHolder).setVisibility(View.GONE);
                activity.setupViewPager(App.instance.categories);
                return;
            }
            default:
                ((SlideShowClickListener) this.owner).slideShowActivity.updateLikeButton(true);
        }
    }

    @Override
    public final void transformPage(View page, float position) {
        // Pages fade out as they move away from the centre.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
