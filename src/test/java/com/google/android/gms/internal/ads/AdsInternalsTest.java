/*
 * Checks that the executor type turns submitted work into ListenableFutures that carry the work's
 * result, and that objects made through ll.a keep the same a as the ll that made them.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class AdsInternalsTest {
    @Test
    public void submitsGiveListenableFuturesWithTheResult() throws Exception {
        // Runs each task inline, so every future has finished before get is called.
        l11 ex = new l11() {
            public void execute(Runnable r) { r.run(); }
            public void shutdown() {}
            public List<Runnable> shutdownNow() { return null; }
            public boolean isShutdown() { return false; }
            public boolean isTerminated() { return false; }
            public boolean awaitTermination(long t, TimeUnit u) { return true; }
        };
        assertEquals(7, ex.b(() -> 7).get());
        // A future for a Runnable yields null.
        assertNull(ex.a(() -> {}).get());
        // The two-argument submit yields the given result once the task completes.
        assertEquals("r", ((ListenableFuture) ex.submit(() -> {}, "r")).get());
    }

    @Test
    public void functionsShareOneEnginePool() {
        ll l = new ll(null, null, "n", null);
        // Two creations with different names both hold the very same a as l.
        assertSame(l.a, l.a("f", null, null).a);
        assertSame(l.a, l.a("g", null, null).a);
    }
}
