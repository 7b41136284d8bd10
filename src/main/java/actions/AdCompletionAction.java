/*
 * Carries out the wallpaper action chosen in the slideshow once an ad callback fires. It acts on
 * SlideShowActivity's static current wallpaper and that wallpaper's downloaded file path.
 */
package actions;

import app.slideshow.SlideShowClickListener;
import app.slideshow.SlideShowLoadTask;
import app.wallpaper.SaveImageTask;

import callbacks.ResultCallback;

import com.main.minimal_wallpaper.SlideShowActivity;

/**
 * Runs an action-sheet choice once the ad is over: kind 16 sets the home screen, 17 the lock
 * screen, 18 both, 19 saves the wallpaper to the gallery.
 */
public final class AdCompletionAction implements ResultCallback {
    /**
     * Selects the branch in onResult; any value other than 16, 17 or 18 takes the save branch.
     */
    public final int kind;
    public final SlideShowClickListener listener;

    public AdCompletionAction(int kind, SlideShowClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onResult(Boolean result) {
        // The action sheet is closed first, whatever the kind, and the result flag passed in is
        // not consulted.
        SlideShowActivity activity = this.listener.slideShowActivity;
        activity.dismissActionSheet();
        String path = SlideShowActivity.currentWallpaper.getFilePath();
        switch (this.kind) {
            case 16:
                // Kinds 16, 17 and 18 map to the third argument 0, 1 and 2.
                SlideShowActivity.applyWallpaper(activity, path, 0);
                break;
            case 17:
                SlideShowActivity.applyWallpaper(activity, path, 1);
                break;
            case 18:
                SlideShowActivity.applyWallpaper(activity, path, 2);
                break;
            default:
                // The loading dialog goes up before the save task is built with a
                // SlideShowLoadTask for this activity.
                activity.showLoadingDialog();
                new SaveImageTask(path, new SlideShowLoadTask(activity));
        }
    }
}
