// Stand-in for the ads SDK's initialization-complete listener of the settings manager.
package d4;

import java.util.ArrayList;

public final class i2_2 {
    public final j2_2 a;

    public i2_2(j2_2 manager) {
        a = manager;
    }

    /** Marks the manager initialized and tells each waiting listener once, outside the lock. */
    public final void a() {
        ArrayList<Runnable> listeners;
        synchronized (a.a) {
            a.b = false;
            a.c = true;
            listeners = new ArrayList<>(a.e);
            a.e.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
