// Stand-in for the ads SDK's JS-engine pool.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dl {
    public dl(Context context, ts info, String name, ct0 config) {
    }
}
