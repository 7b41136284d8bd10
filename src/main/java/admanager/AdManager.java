package admanager;

import android.content.Context;

import ads.LoadedAd;

import app.wallpaper.LoadCallback;

import app.core.AppTask;

/**
 * Holds the interstitial between loads: the ad ready to show, whether a load is running, and the
 * unit id and request that every reload reuses.
 */
public final class AdManager {
    public LoadedAd loadedAd;
    public boolean loading;
    public boolean stopped;
    public String adUnitId;
    public AppTask request;

    public final void load(Context context, String adUnitId, AppTask request) {
        // These are kept so that later reloads reuse the same unit id and request.
        this.adUnitId = adUnitId;
        this.request = request;
        // LoadCallback clears loading on both outcomes.
        loading = true;
        // The callback gets this manager and the request it will reuse.
        LoadedAd.load(context, adUnitId, request, new LoadCallback(this, request));
    }
}
