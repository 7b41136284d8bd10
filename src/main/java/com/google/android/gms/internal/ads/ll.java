/*
 * Builds one dl from the constructor's arguments, and method a passes that same dl, with a name
 * and two more arguments, into each new nl; static b holds a jl made with 2.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ll {
    public static final jl b;
    public final dl a;

    static {
        new jl(1);
        b = new jl(2);
    }

    public ll(Context context, ts info, String name, ct0 config) {
        this.a = new dl(context, info, name, config);
    }

    public final nl a(String name, il first, hl second) {
        return new nl(this.a, name, first, second);
    }
}
