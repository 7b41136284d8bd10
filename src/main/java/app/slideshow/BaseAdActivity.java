/*
 * Base activity that adds a banner to each screen. Each setContentView overload sets the content
 * first and then calls loadBanner. loadBanner finds the layout's ad container, adds a new
 * BannerView to it and registers a LayoutObserver on it. onDestroy undoes this by unregistering
 * any receiver, then detaching and destroying the banner.
 */
package app.slideshow;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.BannerView;
import common.ActionReceiver;
import androidx.appcompat.app.AppCompatActivity;
import observers.LayoutObserver;

import com.girly.m.wallpaper.high.definition.apps.R;

public abstract class BaseAdActivity extends AppCompatActivity {

    public BannerView adView;

    public FrameLayout adContainer;
    public boolean pendingFlag = false;
    public ActionReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only when a receiver was registered; the field is cleared either way.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = null;

        final BannerView adView2 = adView;
        if (adView2 != null) {
            // The listener is detached first so that load callbacks no longer reach this activity
            // once it is destroyed.
            adView2.setAdListener(null);
            adView2.destroy();
        }
        adView = null;
    }


    // adds a banner to the layout's ad container, if the layout has one
    public final void loadBanner() {
        Log.e("tag1", "loadBanner called ");
        // The content must already be set for this lookup; a layout without the R.id.adView
        // container makes the method return without creating a banner.
        adContainer = findViewById(R.id.adView);
        if (adContainer == null) {
            Log.e("tag1", "loadBanner blocked because adView is null");
            return;
        }
        BannerView adView = new BannerView(this);
        this.adView = adView;
        adContainer.addView(adView);

        Log.e("tag1", "loadBanner passed "+ 2);
        // The LayoutObserver, built with type 4 and this activity, is called on each global layout
        // pass of the container's view tree.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutObserver(4, this)
        );

    }

    public void handleReceive(String action, int data){
        Log.e("tag1", "baseActivity onReceive "+ action);
    }

    @Override
    public final void setContentView(int layoutResId) {
        // The content is set before loadBanner so that its findViewById sees the new layout's
        // container.
        super.setContentView(layoutResId);
        loadBanner();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        loadBanner();
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        loadBanner();
    }

    @Override
    public final void onCreate(Bundle bundle, PersistableBundle persistableBundle) { super.onCreate(bundle, persistableBundle); }
}
