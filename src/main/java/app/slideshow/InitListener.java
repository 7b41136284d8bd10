package app.slideshow;

import android.util.Log;

/**
 * Run by the ads SDK once its start-up initialization has completed.
 */
public final class InitListener implements Runnable {
    @Override
    public final void run() {
        // Only logs that initialization finished; it changes no state.
        Log.d("tag1", "ads initialized");
    }
}
