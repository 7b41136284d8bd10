// Stand-in for the ads SDK's adapter creator; there are no mediation adapters.
package com.google.android.gms.internal.ads;

public final class vl {
}
