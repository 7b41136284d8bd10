/*
 * Parks one collector between values and keeps a wake that arrives before the collector waits.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * One collector's place in a ChainStep: holds its waiting collection until the value changes.
 */
public final class ChainState {
    private Continuation waiter;
    private boolean pending;

    synchronized Object await(Continuation waiter) {
        // A wake that came with nobody waiting is consumed here, and collection continues without
        // suspending.
        if (pending) {
            pending = false;
            return Unit.INSTANCE;
        }
        this.waiter = waiter;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    void wake() {
        Continuation woken;
        synchronized (this) {
            woken = waiter;
            waiter = null;
            // Several wakes with no waiter collapse into one.
            pending = woken == null;
        }
        if (woken != null) {
            // Resumed after the lock is released, so the collector's code runs without holding
            // this monitor.
            woken.resumeWith(Unit.INSTANCE);
        }
    }
}
