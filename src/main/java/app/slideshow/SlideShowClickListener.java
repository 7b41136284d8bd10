/*
 * One click handler for the slideshow screen and its action sheet, with clickType selecting the
 * action. Types 0 to 2 show an ad with distinct follow-up actions, 3 shares, and 4 saves after a
 * storage permission check. Type 5 shares once the current wallpaper is loaded, and 6 builds the
 * action sheet and wires types 0 to 4 to its buttons. Type 7 starts a Worker, 8 forwards to the
 * activity's action view, and any other type acts as back. Types 5 and 6 read the static
 * currentWallpaper, which must be set first.
 */
package app.slideshow;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import actions.AdCompletionAction;
import app.core.AppTask;
import app.core.Worker;
import app.wallpaper.WallpaperDownload;
import callbacks.ImageReadyCallback;
import loaders.ActionDialogLoadCallback;
import sheets.BottomDialog;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.App;
import com.main.minimal_wallpaper.SlideShowActivity;

public final class SlideShowClickListener implements View.OnClickListener {
    public final SlideShowActivity slideShowActivity;
    public final int clickType;

    public SlideShowClickListener(SlideShowActivity slideShowActivity, int clickType) {
        this.clickType = clickType;
        this.slideShowActivity = slideShowActivity;
    }

    @Override
    public final void onClick(View view) {
        SlideShowActivity slideShowActivity = this.slideShowActivity;
        switch (this.clickType) {
            case 0:
                // Each of types 0 to 2 passes this listener with its own action code, 16, 17 or
                // 18, so what follows the ad differs per button.
                App.instance.showAd(slideShowActivity, new AdCompletionAction(16, this));
        break;
        case 1:
            App.instance.showAd(slideShowActivity, new AdCompletionAction(17, this));
        break;
        case 2:
            App.instance.showAd(slideShowActivity, new AdCompletionAction(18, this));
        break;
        case 3:
            slideShowActivity.dismissActionSheet();
            slideShowActivity.shareImage();
        break;
        case 4:
            slideShowActivity.dismissActionSheet();
            boolean isWriteStoragePermissionGranted;
            // Before Android 10 (Q), writing to shared storage needs WRITE_EXTERNAL_STORAGE; from
            // Q on, the check is skipped and treated as granted.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                isWriteStoragePermissionGranted = ContextCompat.checkSelfPermission(slideShowActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            } else {
                isWriteStoragePermissionGranted = true;
            }

            if(!isWriteStoragePermissionGranted) {
                Toast.makeText(slideShowActivity, "Storage permission is required", Toast.LENGTH_SHORT).show();
                // Request code 1 identifies this request in the activity's permission result; the
                // method returns without showing the ad.
                ActivityCompat.requestPermissions(slideShowActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }
            App.instance.showAd(slideShowActivity, new AdCompletionAction(19, this));
        break;
        case 5:
            // A loaded image is shared at once. Otherwise a loading dialog is shown and a type 2
            // download starts, with ImageReadyCallback type 4 to continue once the image is ready.
            if (SlideShowActivity.currentWallpaper.loaded) {
                slideShowActivity.shareImage();
            } else {
                slideShowActivity.showLoadingDialog();
                WallpaperDownload download = new WallpaperDownload(2);
                // Kept on the activity so the download can be reached later, as the type 1 cancel
                // listener does.
                slideShowActivity.download = download;
                download.start(SlideShowActivity.currentWallpaper, new ImageReadyCallback(4, slideShowActivity));
            }
        break;
        case 6:
            // Read once, before the sheet is built; it decides below whether a download starts.
            boolean isLoaded = SlideShowActivity.currentWallpaper.loaded;
            // The action sheet is stored in actionSheet, which the cancel listener with type 1
            // clears.
            slideShowActivity.actionSheet = new BottomDialog(slideShowActivity);
            View sheetView = LayoutInflater.from(slideShowActivity).inflate(R.layout.action_dialog_layout, null);
            slideShowActivity.actionSheet.setContentView(sheetView);
            slideShowActivity.actionSheet.show();
            View content = slideShowActivity.actionSheet.findViewById(R.id.content);
            View failed = slideShowActivity.actionSheet.findViewById(R.id.failed);
            View tryAgain = slideShowActivity.actionSheet.findViewById(R.id.tryAgain);
            View loadingHolder = slideShowActivity.actionSheet.findViewById(R.id.loadingHolder);

            // The sheet starts in its loading state, with the failure and content views hidden.
            failed.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            loadingHolder.setVisibility(View.VISIBLE);
            // set dialog cancel listener
            slideShowActivity.actionSheet.setOnCancelListener(new DialogCancelListener(1, slideShowActivity));

            // set dialog content
            if (isLoaded) {
                // An already loaded wallpaper skips the download and shows the content at once.
                loadingHolder.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
            } else {

                // Otherwise a download starts, and ActionDialogLoadCallback receives the four
                // sheet views so it can switch between them when loading ends.
                WallpaperDownload download2 = new WallpaperDownload(2);
                slideShowActivity.download = download2;
                download2.start(SlideShowActivity.currentWallpaper, new ActionDialogLoadCallback(slideShowActivity, failed, loadingHolder, tryAgain, content));
            }

            // set click listener actions
            slideShowActivity.actionSheet.findViewById(R.id.setWallpaper).setOnClickListener(new SlideShowClickListener(slideShowActivity, 0));
            // Each button gets a new listener of this class: setWallpaper 0, setLock 1, setBoth 2,
            // share 3, saveToGallery 4.
            slideShowActivity.actionSheet.findViewById(R.id.setLock).setOnClickListener(new SlideShowClickListener(slideShowActivity, 1));
            slideShowActivity.actionSheet.findViewById(R.id.setBoth).setOnClickListener(new SlideShowClickListener(slideShowActivity, 2));
            slideShowActivity.actionSheet.findViewById(R.id.share).setOnClickListener(new SlideShowClickListener(slideShowActivity, 3));
            slideShowActivity.actionSheet.findViewById(R.id.saveToGallery).setOnClickListener(new SlideShowClickListener(slideShowActivity, 4));
        break;
        case 7:
            // The Worker is created with an AppTask of type 6 holding this listener; the instance
            // itself is not kept.
            new Worker(new AppTask(6, this));
        break;
        case 8:
            // callOnClick runs the action view's own click listener, so this button behaves like
            // tapping that view.
            slideShowActivity.action.callOnClick();
        break;
        default:
            // Any clickType below 0 or above 8 acts like the back button.
            slideShowActivity.onBackPressed();
            break;
        }
    }
}
