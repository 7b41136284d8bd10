/*
 * Runs screen loads in two phases, switching on kind. doInBackground queries WallpaperDatabase or
 * the network, leaving cursors on the owner or returning a value, and onPostExecute builds the
 * grid or moves on from the splash. Because the owner holds the shared state, onPostExecute must
 * run after doInBackground for the same task. onResult serves only as a callback that closes the
 * slideshow's loading dialog.
 */
package app.core;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import adapters.FavoriteAdapter;

import app.model.Category;
import app.model.CategoryList;
import app.slideshow.LoadTask;
import app.wallpaper.ui.WallpapersFragment;

import async.BackgroundTask;

import callbacks.ResultCallback;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.App;
import com.main.minimal_wallpaper.CategoryViewerActivity;
import com.main.minimal_wallpaper.MainActivity;
import com.main.minimal_wallpaper.SlideShowActivity;
import com.main.minimal_wallpaper.SplashScreen;

import data.CategorySource;
import data.WallpaperDatabase;

import util.Prefs;

/**
 * kind 0 loads a WallpapersFragment's wallpapers, 1 a CategoryViewerActivity's, 3 is the splash
 * screen's start-up task, and 2 closes SlideShowActivity's loading dialog once a wallpaper is set.
 */
public final class ScreenTask implements BackgroundTask, ResultCallback {
    public final int kind;
    public final Object owner;

    public ScreenTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground() {
        switch (this.kind) {
            case 0: {
                WallpapersFragment fragment = (WallpapersFragment) this.owner;
                // A refresh asks for a new order; the first load keeps the stored one.
                fragment.cursor = WallpaperDatabase.getInstance().getWallpapers(fragment.category.id, fragment.shuffling);
                // The cursor goes out through the fragment, not through the return value.
                return Boolean.TRUE;
            }
            case 1: {
                CategoryViewerActivity activity = (CategoryViewerActivity) this.owner;
                // The refreshing flag picks a new order, just as shuffling does for the fragment.
                activity.cursor = WallpaperDatabase.getInstance().getWallpapers(activity.categoryId, activity.refreshing);
                // A category that the lookup does not find comes back as null and leaves the title
                // unchanged below.
                return WallpaperDatabase.getInstance().getCategory(activity.categoryId);
            }
            case 3:
                // The catalogue comes first; the categories are then imported as LoadTask does
                // at every start, once per data version. null tells the splash to offer a retry.
                try {
                    int version = CategorySource.load(App.instance.getString(R.string.catalogue_url));
                    // The version is stored as text, so 7 becomes "7".
                    Prefs.putString(App.instance, "dataVersion", "" + version);
                    return new LoadTask(App.instance, 0).doInBackground();
                } catch (Exception e) {
                    // Any exception, from the catalogue or from the import, ends here.
                    Log.e("tag1", "loading the catalogue failed", e);
                    return null;
                }
            default:
                // Kind 2 has no background work; it is used only through onResult.
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.kind) {
            case 0: {
                WallpapersFragment fragment = (WallpapersFragment) this.owner;
                // Three columns per row.
                fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
                fragment.recyclerView.setAdapter(new FavoriteAdapter(fragment.cursor, fragment.category.id, fragment.getActivity()));
                fragment.loadingView.setVisibility(View.GONE);
                fragment.refreshLayout.setRefreshing(false);
                // Cleared after the load so that only a new pull asks for another order.
                fragment.shuffling = false;
                break;
            }
            case 1: {
                CategoryViewerActivity activity = (CategoryViewerActivity) this.owner;
                Category category = (Category) result;
                if (category != null) {
                    activity.titleView.setText(category.name);
                }
                activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                activity.adapter = new FavoriteAdapter(activity.cursor, activity.categoryId, activity);
                activity.recyclerView.setAdapter(activity.adapter);
                activity.loadingBar.setVisibility(View.GONE);
                activity.refreshLayout.setRefreshing(false);
                // Same reset as shuffling gets for the fragment.
                activity.refreshing = false;
                break;
            }
            case 3: {
                SplashScreen screen = (SplashScreen) this.owner;
                if (result == null) {
                    // Returns before MainActivity starts, so the splash stays open for a retry.
                    SplashScreen.showFailedDialog(screen);
                    return;
                }
                App.instance.categories = (CategoryList) result;
                screen.startActivity(new Intent(screen, MainActivity.class));
                // Finishing the splash keeps it off the back stack under MainActivity.
                screen.finish();
                break;
            }
            default:
        }
    }

    @Override
    public final void onResult(Boolean result) {
        ((SlideShowActivity) this.owner).dismissLoadingDialog();
    }
}
