// Stand-in for Firebase Perf's start-from-background check (kind 28), run after start-up.
package androidx.activity;

import com.google.firebase.perf.metrics.AppStartTrace;

public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** No activity was created yet, so the app started from the background. */
    @Override
    public void run() {
        AppStartTrace trace = (AppStartTrace) target;
        synchronized (trace) {
            if (trace.onCreateTime == null) trace.O = true;
        }
    }
}
