/*
 * Reports a wallpaper download's result back to the slideshow screen.
 */
package callbacks;

import android.widget.Toast;

import com.main.minimal_wallpaper.SlideShowActivity;

/**
 * kind 4 shares the slideshow's wallpaper once its file is downloaded.
 */
public final class ImageReadyCallback implements DownloadListener {
    public final int kind;
    public final Object owner;

    public ImageReadyCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            default: {
                // Every kind takes this path, so owner must be a SlideShowActivity or the cast
                // throws ClassCastException.
                SlideShowActivity activity = (SlideShowActivity) this.owner;
                // The loading dialog is dismissed first on both paths, so it never stays over the
                // share sheet or the toast.
                activity.dismissLoadingDialog();
                activity.shareImage();
            }
        }
    }

    @Override
    public final void onFailure() {
        switch (this.kind) {
            default: {
                SlideShowActivity activity = (SlideShowActivity) this.owner;
                activity.dismissLoadingDialog();
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
