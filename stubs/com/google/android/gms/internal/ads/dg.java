// Stand-in for an ads SDK flag; with no remote flag values it keeps its default.
package com.google.android.gms.internal.ads;

public final class dg {
    public static final dg a = new dg(false);
    public static final dg b = new dg(false);
    public final Boolean c;

    public dg(Boolean value) {
        c = value;
    }

    public final Object k() {
        return c;
    }
}
