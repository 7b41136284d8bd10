/*
 * Application subclass that keeps a static reference to itself, runs the one-time initialization
 * of the j2_2 singleton on creation, and starts loading an interstitial through AdManager.
 * Activities reach it through instance: categories holds shared data, and showAd shows the loaded
 * interstitial unless it is within 40 seconds of lastAdTime, otherwise reporting null to the
 * callback right away.
 */
package com.main.minimal_wallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.RemoteException;

import com.girly.m.wallpaper.high.definition.apps.R;
import com.google.android.gms.internal.ads.dg;
import com.google.android.gms.internal.ads.ef;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.vl;

import callbacks.ResultCallback;
import admanager.AdManager;
import ads.LoadedAd;
import app.core.AppTask;
import app.core.Worker;
import app.model.CategoryList;
import app.slideshow.InitListener;
import app.wallpaper.AdDismissTask;

import d4.h2_2;
import d4.i2_2;
import d4.j0_2;
import d4.j2_2;
import d4.r_2;
import d4.s_2;
import d4.u2_2;

import f4.f0_2;

public class App extends Application {
    public CategoryList categories;
    public AdManager adManager;

    public long lastAdTime = 0;
    public static App instance;
    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before anything else, because the ad load at the end of onCreate is passed instance
        // rather than this.
        instance=this;
        InitListener listener = new InitListener();
        j2_2 settingManager = j2_2.d();
        // only the first caller runs the initialization, after leaving the listener lock
        boolean initialize = false;
        // Lock a guards the flags: when b is set, the listener just waits in list e; otherwise, if
        // c is set, c() runs; otherwise this caller sets b, queues its listener and becomes the
        // one that initializes.
        synchronized (settingManager.a) {
            if (settingManager.b) {
                settingManager.e.add(listener);
            }else if(settingManager.c){
                settingManager.c();
            }else{
                settingManager.b=true;
                settingManager.e.add(listener);
                initialize=true;
            }
        }
        if (initialize) {
            // If b, q1 or s0 throws RemoteException, the rest of the try, including the
            // configuration push, is skipped and only logged, but ef.a and the thread choice below
            // still run.
            synchronized (settingManager.d) {
                try {
                    settingManager.b(this);
                    settingManager.f.q1(new i2_2(settingManager));
                    settingManager.f.s0(new vl());
                    // Only pushed when either value differs from -1, so an untouched configuration
                    // sends nothing.
                    if (settingManager.h.a != -1 || settingManager.h.b != -1) {
                        try {
                            settingManager.f.i1(new u2_2(settingManager.h));
                        } catch (RemoteException e) {
                            f0_2.h("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    f0_2.k("MobileAdsSettingManager initialization failed", e);
                }
                ef.a(this);
                // Chooses where f runs: if dg.a and flag ef.w9 are both true, on executor ms.a
                // with mode 0; otherwise, if dg.b and w9 are true, on ms.b with mode 1; otherwise
                // directly here, so w9 false always means the calling thread.
                if (!((Boolean) dg.a.k()).booleanValue() || !((Boolean) r_2.d.c.a(ef.w9)).booleanValue()) {
                    if (((Boolean) dg.b.k()).booleanValue() && ((Boolean) r_2.d.c.a(ef.w9)).booleanValue()) {
                        ms.b.execute(new h2_2(settingManager, this, 1));
                    } else {
                        f0_2.e("Initializing on calling thread");
                        settingManager.f(this);
                    }
                } else {
                    f0_2.e("Initializing on bg thread");
                    ms.a.execute(new h2_2(settingManager, this, 0));
                }
            }
        }
        AdManager manager = new AdManager();
        // The interstitial load starts as soon as the app starts, so showAd may already find an
        // ad; adManager is assigned only after load returns.
        manager.load(instance,getString(R.string.ADMOB_INTERSTITIAL_ID),new AppTask(4,this));
        adManager=manager;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public final void broadcastAction(final String action, final int data) {
        final Intent intent = new Intent();
        intent.setAction(action);
        // Receivers read the value under the key "data".
        intent.putExtra("data", data);
        sendBroadcast(intent);
    }

    /**
     * Example: with lastAdTime 100000 and now 130000, 130000 < 140000, so the listener gets null
     * at once; at 140000 or later the ad path runs, and with lastAdTime 0 the check always passes.
     */
    public final void showAd(final Activity activity, final ResultCallback listener) {
        // too soon after lastAdTime: continue without an ad
        if (System.currentTimeMillis() < lastAdTime + 40 * 1000) {
            listener.onResult(null);
            return;
        }
        AdManager manager=this.adManager;
        Worker task=new Worker(this,14,listener);
        LoadedAd interstitial = manager.loadedAd;
        if (interstitial != null) {
            AdDismissTask dismissTask = new AdDismissTask(manager,  task, activity);
            nk ad = (nk) interstitial;
            // If the remote call fails, it is only logged and the ad is still shown, without the
            // dismiss task attached.
            try {
                j0_2 client = ad.c;
                if (client != null) {
                    client.D2(new s_2(dismissTask));
                }
            } catch (RemoteException e) {
                f0_2.l("#007 Could not call remote method.", e);
            }
            manager.loadedAd.b(activity);
        } else {
            // No ad loaded: start a new load unless stopped or loading is set, then let the caller continue
            // straight away.
            if (!manager.stopped && !manager.loading) {
                manager.load(activity, manager.adUnitId, manager.request);
            }
            // The callback is read back from the Worker's primary field, and nothing is called
            // when it is null.
            ResultCallback callback = (ResultCallback) task.primary;
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }
}
