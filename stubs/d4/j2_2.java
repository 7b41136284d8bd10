// Stand-in for the ads SDK's settings manager: initialization state and listener queue. No network.
package d4;

import android.content.Context;

import java.util.ArrayList;

import w3.q;

public final class j2_2 {
    private static j2_2 g;
    /** Guards b, c and e. */
    public final Object a = new Object();
    /** Initialization is running. */
    public boolean b;
    /** Initialization has completed. */
    public boolean c;
    /** Held while the manager is set up and initialized. */
    public final Object d = new Object();
    /** Listeners waiting for initialization to complete. */
    public final ArrayList<Runnable> e = new ArrayList<>();
    public c1_2 f;
    /** Request configuration; -1 fields are unset. */
    public final q h = new q();

    public static synchronized j2_2 d() {
        if (g == null) {
            g = new j2_2();
        }
        return g;
    }

    public final void b(Context context) {
        if (f == null) {
            f = new c1_2();
        }
    }

    /** The initialization status: whether initialization has completed. */
    public final boolean c() {
        synchronized (a) {
            return c;
        }
    }

    /** Initializes, which reports completion to the listener set with c1_2.q1. */
    public final void f(Context context) {
        synchronized (d) {
            b(context);
            f.a();
        }
    }
}
