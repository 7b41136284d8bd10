// Stand-in for the ads SDK's JS-engine value parsers (kinds 1 and 2).
package com.google.android.gms.internal.ads;

public final class jl {
    public jl(int kind) {
    }
}
