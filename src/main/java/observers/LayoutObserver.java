package observers;

import android.view.View;
import android.view.ViewTreeObserver;

import ads.BannerView;

import app.slideshow.BannerAdListener;
import app.slideshow.BaseAdActivity;

/**
 * kind 4 loads the activity's banner once its ad container has been laid out, then stops listening.
 */
public final class LayoutObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object owner;

    public LayoutObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        // Only kind 4 acts; any other kind ignores layouts and stays registered.
        switch (this.kind) {
            case 4: {
                BaseAdActivity activity = (BaseAdActivity) this.owner;
                // Removed first so later layout passes do not load a second banner.
                activity.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                BannerView banner = activity.adView;
                // Hidden until BannerAdListener reports it loaded.
                banner.setVisibility(View.INVISIBLE);
                banner.setAdListener(new BannerAdListener(activity));
                banner.loadAd();
                return;
            }
        }
    }
}
