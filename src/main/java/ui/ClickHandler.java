package ui;

import android.view.View;

import app.core.ScreenTask;

import app.core.Worker;

import com.main.minimal_wallpaper.CategoryViewerActivity;
import com.main.minimal_wallpaper.SplashScreen;

/**
 * kind 4 is CategoryViewerActivity's back button; 6 is the splash screen's "try again", which
 * closes the failure dialog and runs the start-up task again.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4:
                ((CategoryViewerActivity) this.owner).finish();
                break;
            // Every kind except 4 lands here, so owner must be a SplashScreen.
            default: {
                SplashScreen screen = (SplashScreen) this.owner;
                screen.failedDialog.dismiss();
                // Constructing the Worker starts the start-up task again; no reference to it is
                // kept.
                new Worker(new ScreenTask(3, screen));
            }
        }
    }
}
