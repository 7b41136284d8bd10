/*
 * Handles the base class callbacks h and i for an AdManager. Both callbacks give the holder's
 * callback a null result and drop the manager's loaded ad. Unless the manager is stopped, both
 * then load a new ad with the same unit id and request. Only h also stores the current time as the
 * app's lastAdTime.
 */
package app.wallpaper;

import android.app.Activity;

import admanager.AdManager;

import callbacks.ResultCallback;

import com.google.android.gms.internal.measurement.v4_2;
import com.main.minimal_wallpaper.App;

import app.core.Worker;

public final class AdDismissTask extends v4_2 {
    public final AdManager manager;
    public final Worker holder;
    public final Activity activity;

    public AdDismissTask(AdManager manager, Worker holder, Activity activity) {
        super();
        this.manager = manager;
        this.holder = holder;
        this.activity = activity;
    }


    @Override
    public final void h() {
        // A null holder skips the timestamp and the callback, but the ad is still cleared and
        // reloaded.
        if (this.holder!=null){
            ((App)holder.secondary).lastAdTime=System.currentTimeMillis();
        // The holder's primary slot must be a ResultCallback, or the cast throws.
        ResultCallback callback=(ResultCallback)this.holder.primary;
        if (callback!=null){
            callback.onResult(null);
        }}
        this.manager.loadedAd=null;
        // Load the next ad unless loading has been stopped.
        if (!this.manager.stopped) {
            manager.load(activity, manager.adUnitId, manager.request);
        }

    }

    @Override
    public final void i() {
        // Same steps as h without the timestamp; a null holder or callback only skips the
        // notification.
        if (this.holder!=null){
            ResultCallback callback=(ResultCallback)this.holder.primary;
            if (callback!=null){
                callback.onResult(null);
            }}
        this.manager.loadedAd=null;
        if (!this.manager.stopped) {
            manager.load(activity, manager.adUnitId, manager.request);
        }
    }
}
