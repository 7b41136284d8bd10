/*
 * Reacts to banner load events for a BaseAdActivity: a failure is only logged with its message,
 * while a load makes the activity's banner view visible.
 */
package app.slideshow;

import android.util.Log;
import android.view.View;

import ads.AdEventListener;
import ads.AdLoadError;

public final class BannerAdListener extends AdEventListener {
    public final BaseAdActivity activity;

    public BannerAdListener(BaseAdActivity activity) {
        this.activity = activity;
    }


    @Override // AdEventListener
    public final void onLoadFailed(AdLoadError result) {
        Log.e("tag1", "banner failed  "+result.message);
        // banner ad failed loading
    }

    /**
     * adView is null after onDestroy has cleared it, and the visibility change is then skipped.
     */
    @Override // AdEventListener
    public final void onLoaded() {
        // banner ad loaded successfully

        if(activity.adView!=null)
            activity.adView.setVisibility(View.VISIBLE);

        Log.e("tag1", "banner loaded ");
    }
}
