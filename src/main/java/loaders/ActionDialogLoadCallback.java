package loaders;

import android.view.View;

import app.wallpaper.WallpaperDownload;

import callbacks.DownloadListener;

import com.main.minimal_wallpaper.SlideShowActivity;

/**
 * Fills the action sheet once the wallpaper's file is downloaded: the content grows in over the
 * loading view, or the failed view offers to try again.
 */
public final class ActionDialogLoadCallback implements DownloadListener, View.OnClickListener {
    public final SlideShowActivity activity;
    public final View failed;
    public final View loadingHolder;
    public final View tryAgain;
    public final View content;

    public ActionDialogLoadCallback(SlideShowActivity activity, View failed, View loadingHolder, View tryAgain, View content) {
        this.activity = activity;
        this.failed = failed;
        this.loadingHolder = loadingHolder;
        this.tryAgain = tryAgain;
        this.content = content;
    }

    @Override
    public final void onSuccess(Object result) {
        // Shown first; expandView then grows it in over loadingHolder.
        content.setVisibility(View.VISIBLE);
        SlideShowActivity.expandView(activity, loadingHolder, content);
    }

    @Override
    public final void onFailure() {
        loadingHolder.setVisibility(View.GONE);
        failed.setVisibility(View.VISIBLE);
        // Set on each failure; setting it again replaces the old listener, so one click starts one
        // download.
        tryAgain.setOnClickListener(this);
    }

    // Try again: back to loading and download once more.
    @Override
    public final void onClick(View view) {
        failed.setVisibility(View.GONE);
        loadingHolder.setVisibility(View.VISIBLE);
        // A new download for each try. It replaces the activity's old download and reports back to
        // this callback, so a second failure shows the failed view again.
        WallpaperDownload download = new WallpaperDownload(2);
        activity.download = download;
        download.start(SlideShowActivity.currentWallpaper, this);
    }
}
