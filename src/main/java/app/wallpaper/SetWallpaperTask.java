/*
 * Sets an image file as the wallpaper on a background thread, then reports success to a callback.
 * The constructor starts the task at once. Mode 0 sets the home screen, 1 the lock screen, and 2
 * home first and then lock. A missing file, any other mode or a failed set returns null, which
 * onPostExecute reports as false.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.AsyncTask;

import app.core.ScreenTask;

import callbacks.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class SetWallpaperTask extends AsyncTask {
    public final ResultCallback callback;
    public final String filePath;
    public final Activity activity;
    public final int mode;

    public SetWallpaperTask(String filePath, int mode, Activity activity, ScreenTask callback) {
        super();
        this.filePath = filePath;
        this.mode = mode;
        this.callback = callback;
        this.activity = activity;
        // Starts after every field is set, since doInBackground reads filePath and mode.
        this.execute();
    }

    /**
     * lock true selects the lock screen, false the home screen.
     */
    public final boolean setWallpaper(File file,boolean lock){
        WallpaperManager manager = WallpaperManager.getInstance(activity);

        // The stream is closed once the wallpaper has been set or has failed.
        try (FileInputStream stream = new FileInputStream(file)) {
            if (lock) {
                // A null crop hint uses the whole image, and true lets the wallpaper be backed up.
                manager.setStream(stream, null, true, WallpaperManager.FLAG_LOCK);
            } else {
                // Home screen only; without a flag both screens would be set.
                manager.setStream(stream, null, true, WallpaperManager.FLAG_SYSTEM);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IO failure gives false, and doInBackground then falls through to null.
            return false;
        }
        return true;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        File file = new File(filePath);
        if (file.exists()) {

            if (mode == 1) {
                if(setWallpaper(file,true)){
                    return true;
                }

            } else if (mode == 0) {
                if(setWallpaper(file,false)){
                    return true;
                }

            }
            else if (mode==2){
                // In mode 2 a home-screen failure skips the lock screen; if only the lock step
                // fails, the home wallpaper stays changed but the result is still failure.
                if(setWallpaper(file,false)){
                    if(setWallpaper(file,true)){
                        return true;
                    }
                }
            }

        }
        return null;
    }


    @Override
    public final void onPostExecute(Object result) {
        // Runs on the main thread after doInBackground, so the callback is called there.
        super.onPostExecute(result);
        if (callback!=null) {
            // Reports false when doInBackground returned null.
            callback.onResult(result != null);
        }
    }
}
