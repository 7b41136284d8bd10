// Stand-in for the ads SDK type that o00 produces.
package com.google.android.gms.internal.ads;

public interface lh0 {
}
