package app.slideshow;

import android.content.DialogInterface;

import app.wallpaper.WallpaperDownload;

import com.main.minimal_wallpaper.SlideShowActivity;

import requests.CancellableRequest;

/**
 * clickType 0 clears the loading dialog, 1 stops the image loader and the action sheet, and other
 * values cancel a CancellableRequest.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Object activity;
    public final int clickType;

    public DialogCancelListener(int clickType, Object obj) {
        this.clickType = clickType;
        this.activity = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SlideShowActivity slideShowActivity;
        switch (this.clickType) {
            case 0:
                ((SlideShowActivity)this.activity).loadingDialog = null;
                break;
            case 1: {
                slideShowActivity = (SlideShowActivity)this.activity;
                WallpaperDownload download = slideShowActivity.download;
                if (download != null) {
                    // The callback is detached and the cancel flag set so a late image load does
                    // not update the closed dialog.
                    download.listener = null;
                    download.cancelled = true;
                }
                slideShowActivity.download = null;
                slideShowActivity.progressDialog = null;
            }
            break;
            default:
                ((CancellableRequest)this.activity).cancel();
        }
    }
}
