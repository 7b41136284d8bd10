package app.wallpaper;

import app.model.Wallpaper;

import callbacks.DownloadListener;

import com.bumptech.glide.Glide;
import com.main.minimal_wallpaper.App;

/**
 * kind 2 downloads a wallpaper's file: running is set while it runs, cancelled stops the listener
 * from being told.
 */
public final class WallpaperDownload {
    public final int kind;
    public boolean running;
    public boolean cancelled;
    public DownloadListener listener;
    public Wallpaper wallpaper;

    public WallpaperDownload(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind takes the default branch. It records the wallpaper and listener and marks the
     * download running before the preload starts.
     */
    public final void start(Wallpaper wallpaper, DownloadListener listener) {
        switch (this.kind) {
            default:
                this.wallpaper = wallpaper;
                this.listener = listener;
                this.running = true;
                // Preloading reports to the listener on the main thread; Worker kind 12 then copies
                // the cached file into MINIMAL_WLP.
                Glide.with(App.instance).downloadOnly().load(wallpaper.getUrl()).listener(new ResultListener(0, this)).preload();
        }
    }
}
