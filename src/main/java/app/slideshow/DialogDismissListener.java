/*
 * Clears the activity's loadingDialog reference when the dialog is dismissed, so the activity no
 * longer holds a dialog that is gone.
 */
package app.slideshow;

import android.content.DialogInterface;

import com.main.minimal_wallpaper.SlideShowActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SlideShowActivity activity;

    public DialogDismissListener(SlideShowActivity slideShowActivity) {
        this.activity = slideShowActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.loadingDialog = null;
    }
}
