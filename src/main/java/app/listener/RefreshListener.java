/*
 * Answers a swipe-to-refresh by setting the owner's reorder flag and starting its reload.
 * ScreenTask's grid setup clears the flag once the load is done.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ScreenTask;
import app.core.Worker;
import app.wallpaper.ui.WallpapersFragment;

import com.main.minimal_wallpaper.CategoryViewerActivity;

/**
 * Pull to refresh: kind 2 reloads a WallpapersFragment, 3 a CategoryViewerActivity, each in a new
 * order.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public RefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 2: {
                WallpapersFragment fragment = (WallpapersFragment) this.owner;
                // Set before shuffleWallpapers runs, so a load that reads it asks for a new order.
                fragment.shuffling = true;
                fragment.shuffleWallpapers();
                break;
            }
            // Any kind but 2 reloads a CategoryViewerActivity.
            default: {
                CategoryViewerActivity activity = (CategoryViewerActivity) this.owner;
                activity.refreshing = true;
                // ScreenTask kind 1 reads refreshing in its background query.
                new Worker(new ScreenTask(1, activity));
            }
        }
    }
}
