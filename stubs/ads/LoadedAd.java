// Stand-in for the ads SDK's interstitial ad: a load hands a new ad to the callback. No network.
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.nk;

public abstract class LoadedAd {
    public static void load(Context context, String adUnitId, Object request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResourceReady(new nk()));
    }

    /** Shows the ad over the activity. */
    public abstract void b(Activity activity);
}
