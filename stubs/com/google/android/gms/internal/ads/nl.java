// Stand-in for the ads SDK's JS function run on an engine pool.
package com.google.android.gms.internal.ads;

public final class nl {
    public final dl a;
    public final String b;
    public final il c;
    public final hl d;

    public nl(dl pool, String name, il input, hl output) {
        a = pool;
        b = name;
        c = input;
        d = output;
    }
}
