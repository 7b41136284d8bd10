package com.google.android.gms.internal.ads;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

/**
 * Executor whose submit methods all hand back k6.a_2, because every task is built by newTaskFor as
 * a w21; the casts rely on that, so changing newTaskFor breaks every submit.
 */
public abstract class l11 extends AbstractExecutorService implements m21 {
    public final k6.a_2 a(Runnable runnable) {
        return (k6.a_2) super.submit(runnable);
    }

    public final k6.a_2 b(Callable callable) {
        return (k6.a_2) super.submit(callable);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Runnable runnable, Object result) {
        // Wraps the runnable so it yields the given result on completion, letting both task kinds
        // share the w21 path.
        return new w21(Executors.callable(runnable, result));
    }

    @Override // java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        // Same cast as a; callers may treat the returned Future as k6.a_2.
        return (k6.a_2) super.submit(runnable);
    }

    @Override // java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Callable callable) {
        return new w21(callable);
    }

    @Override // java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object result) {
        return (k6.a_2) super.submit(runnable, result);
    }

    @Override // java.util.concurrent.AbstractExecutorService, java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        return (k6.a_2) super.submit(callable);
    }
}
