// Stand-in for the ads SDK's full-screen content callback: h() ad dismissed, i() failed to show.
package com.google.android.gms.internal.measurement;

public abstract class v4_2 {
    public void h() {
    }

    public void i() {
    }
}
