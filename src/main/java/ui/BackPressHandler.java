package ui;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.main.minimal_wallpaper.MainActivity;

/**
 * kind 1: MainActivity closes on a second back within two seconds; kind 2: back is ignored while
 * the splash screen starts the app.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;

    public BackPressHandler(int kind, Object owner, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 1: {
                MainActivity activity = (MainActivity) this.owner;
                long now = System.currentTimeMillis();
                // A second press within 2000 ms of the last one closes the activity. Presses at 0
                // and 1500 ms close it; presses at 0 and 2500 ms only show the toast again.
                if (now - activity.lastBackPress < 2000) {
                    activity.finish();
                    return;
                }
                // Each press that does not close restarts the two-second window.
                activity.lastBackPress = now;
                Toast.makeText(activity, R.string.press_back_again, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                // kind 2: the splash screen stays until its start-up task has finished.
        }
    }
}
