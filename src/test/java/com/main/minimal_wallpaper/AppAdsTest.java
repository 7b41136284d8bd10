/*
 * Checks App.showAd together with its AdManager. Ads are initialized once however often onCreate
 * runs. A loaded ad is shown before the callback runs, and a new ad is loaded afterwards. No ad is
 * shown within 40 seconds of the last one. Without a loaded ad the callback runs at once, and a
 * load starts unless the manager is stopped.
 */
package com.main.minimal_wallpaper;

import static org.junit.Assert.*;

import android.app.Activity;

import admanager.AdManager;
import ads.LoadedAd;
import d4.j2_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class AppAdsTest {
    App app = (App) RuntimeEnvironment.getApplication();
    AdManager m = app.adManager;
    Activity act = Robolectric.buildActivity(Activity.class).get();
    /**
     * A one-element array so that the lambda in show can count callback calls; JUnit makes a new
     * instance for each test, so the count starts at 0.
     */
    int[] n = {0};

    void show() {
        app.showAd(act, r -> n[0]++);
    }

    @Test
    public void startInitializesAdsOnce() {
        j2_2 s = j2_2.d();
        assertTrue(s.c && !s.b && s.e.isEmpty());
        s.c = false; // as before the first start
        app.onCreate();
        app.onCreate();
        // A single log line shows that the second onCreate did not initialize again.
        assertEquals(1, ShadowLog.getLogs().stream().filter(l -> "ads initialized".equals(l.msg)).count());
        assertTrue(s.c && s.e.isEmpty());
    }

    @Test
    public void showsLoadedAdThenContinuesAndReloads() {
        Await.until(() -> m.loadedAd != null);
        LoadedAd ad = m.loadedAd;
        show();
        // The callback has not run yet; it runs only after the shown ad finishes, and a fresh ad
        // is loaded after that.
        assertEquals(0, n[0]);
        Await.until(() -> n[0] == 1 && m.loadedAd != null);
        assertTrue(app.lastAdTime > 0);
        assertNotSame(ad, m.loadedAd);
    }

    @Test
    public void noAdWithin40Seconds() {
        Await.until(() -> m.loadedAd != null);
        // 39 s ago is inside the 40 s window, so no ad is shown and the callback runs at once.
        app.lastAdTime = System.currentTimeMillis() - 39000;
        show();
        assertEquals(1, n[0]);
        // Now the last ad was 41 s ago, so an ad is shown and the callback waits for it to finish.
        app.lastAdTime -= 2000;
        show();
        assertEquals(1, n[0]);
        Await.until(() -> n[0] == 2);
    }

    @Test
    public void withoutAdContinuesAtOnceAndLoadsUnlessStopped() {
        Await.until(() -> m.loadedAd != null);
        m.loadedAd = null;
        // stopped blocks the load that show would otherwise start.
        m.stopped = true;
        show();
        assertFalse(m.loading);
        m.stopped = false;
        show();
        assertEquals(2, n[0]);
        assertTrue(m.loading);
        Await.until(() -> m.loadedAd != null);
    }
}
