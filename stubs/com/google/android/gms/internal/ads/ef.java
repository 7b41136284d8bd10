// Stand-in for the ads SDK's flag registry; there are no remote flag values to load.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ef {
    public static final dg w9 = new dg(false);

    public static void a(Context context) {
    }

    public final Object a(dg flag) {
        return flag.k();
    }
}
