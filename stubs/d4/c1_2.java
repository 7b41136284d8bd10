// Stand-in for the ads SDK's settings-manager interface: keeps what it is given, reports initialization.
package d4;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.vl;

public final class c1_2 {
    public i2_2 a;
    public vl b;
    public u2_2 c;

    public final void q1(i2_2 listener) throws RemoteException {
        a = listener;
    }

    public final void s0(vl creator) throws RemoteException {
        b = creator;
    }

    public final void i1(u2_2 configuration) throws RemoteException {
        c = configuration;
    }

    /** Initializes: there are no adapters to start, so completion is reported at once. */
    public final void a() {
        if (a != null) {
            a.a();
        }
    }
}
