/*
 * Shows the splash layout, hands a ScreenTask with code 3 to a Worker, and adds a back-press
 * callback tied to this activity's lifecycle. When called, showFailedDialog builds a
 * non-cancellable dialog sized to most of the screen width, whose try-again button goes to a
 * ClickHandler with code 6. The dialog is kept in a field so onDestroy can close it.
 */
package com.main.minimal_wallpaper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import ui.BackPressHandler;
import app.core.ScreenTask;

import com.girly.m.wallpaper.high.definition.apps.R;

import ui.ClickHandler;

import app.core.Worker;

import app.slideshow.BaseAdActivity;

public class SplashScreen extends BaseAdActivity {
    public static final int STATE_INITIAL = 0;
    /**
     * Null when no failure dialog has been shown or after onDestroy.
     */
    public Dialog failedDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialog tryAgainDialog = this.failedDialog;
        if (tryAgainDialog != null && tryAgainDialog.isShowing()) {
            this.failedDialog.dismiss();
        }
        this.failedDialog = null;
    }

    public static void showFailedDialog(SplashScreen screen) {
        screen.failedDialog = new Dialog(screen);
        screen.failedDialog.setContentView(R.layout.failed_layout);
        // A transparent window background leaves only the layout's own views visible.
        screen.failedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        screen.failedDialog.show();
        screen.failedDialog.setCancelable(false);
        ViewGroup.LayoutParams layoutParams = screen.failedDialog.findViewById(R.id.bg).getLayoutParams();
        Display display = ((WindowManager) App.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The bg view is set to 80 percent of the display width; on a 1080 px wide display,
        // (int)(1080 * 0.8) gives 864.
        layoutParams.width = (int) (((double) size.x) * 0.8d);
        screen.failedDialog.findViewById(R.id.tryAgain).setOnClickListener(new ClickHandler(6, screen));
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_splash);
        new Worker(new ScreenTask(3, this));
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(2, this, true));
    }
}
