// Stand-in for the ads SDK's runnables (kinds 0 and 1 alike) that initialize the settings manager.
package d4;

import android.content.Context;

public final class h2_2 implements Runnable {
    public final j2_2 a;
    public final Context b;

    public h2_2(j2_2 manager, Context context, int kind) {
        a = manager;
        b = context;
    }

    @Override
    public final void run() {
        a.f(b);
    }
}
