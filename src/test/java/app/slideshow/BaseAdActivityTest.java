/*
 * Checks that BaseAdActivity puts its BannerView inside adContainer, that the banner logs a load
 * and is then visible, and that destroying the activity clears adView.
 */
package app.slideshow;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import ads.BannerView;
import com.girly.m.wallpaper.high.definition.apps.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {
    /**
     * A minimal subclass whose content is an empty FrameLayout carrying the adView id.
     */
    public static class A extends BaseAdActivity {
        @Override
        public void onCreate(Bundle b) {
            super.onCreate(b);
            FrameLayout f = new FrameLayout(this);
            f.setId(R.id.adView);
            setContentView(f);
        }
    }

    @Test
    public void bannerLoadsOnceLaidOutAndGoesWithActivity() {
        ActivityController<A> c = Robolectric.buildActivity(A.class).setup();
        BannerView v = c.get().adView;
        assertSame(c.get().adContainer, v.getParent());
        // The banner loads asynchronously, so the test polls the log, and the trailing space is
        // part of the expected message.
        Await.until(() -> ShadowLog.getLogs().stream().anyMatch(l -> "banner loaded ".equals(l.msg)));
        assertEquals(View.VISIBLE, v.getVisibility());
        c.destroy();
        assertNull(c.get().adView);
    }
}
