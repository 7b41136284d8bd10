/*
 * Glide request listener whose behaviour depends on kind. For kind 0 the target is a wallpaper
 * download: a failure stops it and, unless it was cancelled, notifies its listener. A ready File
 * goes to a Worker together with this listener. Any other kind ignores failures and passes a ready
 * Bitmap to a Worker the same way. Every path returns false, so Glide still delivers the result or
 * error to the target.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.util.Log;

import app.core.Worker;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import callbacks.DownloadListener;

public final class ResultListener implements RequestListener {
    public final Object target;
    public final int kind;

    public ResultListener(int kind,Object target) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target requestTarget, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                // For kind 0 the target must be a WallpaperDownload.
                WallpaperDownload download=(WallpaperDownload) target;
                // Cleared first, so the download stops running even when the listener is skipped.
                download.running = false;
                Log.e("tag1","download wallpaper failed "+download.wallpaper.getName()+"  "+error.getMessage());
                // The failure callback fires only when the download is not cancelled; a null callback is skipped.
                if (!download.cancelled) {
                    DownloadListener callback = download.listener;
                    if (callback!=null){
                        callback.onFailure();
                    }
                }
                return false;
            }
            // Other kinds take no action on failure.
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object result, Object model, Target requestTarget, DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                final File file=(File)result;
                Log.e("tag1","resource ready ");
                // The inner Worker takes this listener, the integer 12 and the file, and the outer
                // Worker wraps it.
                new Worker(new Worker(this,12,file));
                return false;

            }
            default: {
                // Any kind other than 0 must deliver a Bitmap, or the cast throws.
                final Bitmap bitmap=(Bitmap) result;
                new Worker(new Worker(this,16,bitmap));

                return false;
            }
        }
    }


}
