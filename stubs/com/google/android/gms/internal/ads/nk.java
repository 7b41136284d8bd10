// Stand-in for the ads SDK's interstitial: showing it reports it dismissed to its content callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ads.LoadedAd;

import d4.j0_2;

public final class nk extends LoadedAd {
    public final j0_2 c = new j0_2();

    @Override
    public final void b(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (c.a != null) {
                c.a.a.h();
            }
        });
    }
}
