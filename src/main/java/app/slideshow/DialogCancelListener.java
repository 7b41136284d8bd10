/*
 * Resets state on the owner when a dialog is cancelled. The owner is cast to SlideShowActivity or
 * CancellableRequest as cancelType requires, and an owner of the wrong type throws
 * ClassCastException.
 */
package app.slideshow;

import android.content.DialogInterface;

import app.wallpaper.WallpaperDownload;

import com.main.minimal_wallpaper.SlideShowActivity;

import requests.CancellableRequest;

/**
 * cancelType 0 clears the loading dialog, 1 stops the download and the action sheet, and other
 * values cancel a CancellableRequest.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Object owner;
    public final int cancelType;

    public DialogCancelListener(int cancelType, Object owner) {
        this.cancelType = cancelType;
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        SlideShowActivity slideShowActivity;
        switch (this.cancelType) {
            case 0:
                ((SlideShowActivity)this.owner).loadingDialog = null;
                break;
            case 1: {
                slideShowActivity = (SlideShowActivity)this.owner;
                // Clearing the download's listener and marking it cancelled detaches it from this
                // activity; the activity's fields are cleared even when no download exists.
                WallpaperDownload download = slideShowActivity.download;
                if (download != null) {
                    download.listener = null;
                    download.cancelled = true;
                }
                slideShowActivity.download = null;
                slideShowActivity.actionSheet = null;
            }
            break;
            default:
                ((CancellableRequest)this.owner).cancel();
        }
    }
}
