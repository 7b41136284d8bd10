// Stand-in for the ads SDK's banner view: a load reports "loaded" to its listener. No network.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class BannerView extends FrameLayout {
    private AdEventListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public final void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    public final void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoaded();
            }
        });
    }

    public final void destroy() {
        listener = null;
    }
}
