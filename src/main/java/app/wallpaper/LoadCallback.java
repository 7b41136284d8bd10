/*
 * Completes an AdManager load. On success it stores the ad, on failure it logs the error and
 * clears the ad, and both paths clear the loading flag.
 */
package app.wallpaper;

import android.util.Log;

import admanager.AdManager;

import ads.AdLoadCallback;
import ads.LoadedAd;

import app.core.AppTask;

import errors.LoadError;

public final class LoadCallback extends AdLoadCallback {
    public final AdManager owner;

    /**
     * The request argument is not kept.
     */
    public LoadCallback(AdManager manager, AppTask request) {
        super();
        this.owner = manager;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        this.owner.loading = false;
        Log.d("tag1",error.toString());
        this.owner.loadedAd=null;
    }

    @Override
    public final void onResourceReady(Object result) {
        // The result must be a LoadedAd, or the cast throws before any manager state changes.
        LoadedAd ad = (LoadedAd)result;
        this.owner.loadedAd=ad;
        this.owner.loading=false;
    }
}
