// Stand-in for the Play services tasks API's Task: completes once with a result or a failure and
// runs what waits on it on the given executors.
package taskapi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class PendingTask {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    public synchronized boolean isComplete() { return complete; }

    public synchronized boolean isSuccessful() { return complete && exception == null; }

    /**
     * In this stub getResult gives null before completion and after a failure, unlike the Play
     * services Task, which throws IllegalStateException or RuntimeExecutionException.
     */
    public synchronized Object getResult() { return result; }

    public synchronized Exception getException() { return exception; }

    public boolean trySetResult(Object value) { return finish(value, null); }

    public boolean trySetException(Exception e) { return finish(null, e); }

    private boolean finish(Object value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) r.run();
        return true;
    }

    private void whenComplete(Executor executor, Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    /** Completes this task as the given one completes; a null task fails it. */
    private void follow(PendingTask task) {
        task.addOnCompleteListener(Runnable::run, t -> finish(t.getResult(), t.getException()));
    }

    public PendingTask addOnCompleteListener(Executor executor, CompleteListener listener) {
        whenComplete(executor, () -> listener.onComplete(this));
        return this;
    }

    /** Runs the continuation once this task completes in any state; the result follows its task. */
    public PendingTask continueWithTask(Executor executor, j5.a_2 continuation) {
        PendingTask next = new PendingTask();
        whenComplete(executor, () -> {
            try {
                next.follow((PendingTask) continuation.h(this));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }

    /** Runs the continuation only on success; a failure passes on unchanged. */
    public PendingTask onSuccessTask(Executor executor, j5.g_2 continuation) {
        PendingTask next = new PendingTask();
        whenComplete(executor, () -> {
            if (getException() != null) {
                next.trySetException(getException());
                return;
            }
            try {
                next.follow(continuation.c(getResult()));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next;
    }
}
