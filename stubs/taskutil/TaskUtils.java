// Stand-in for the Play services tasks API's Tasks helpers.
package taskutil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import taskapi.PendingTask;

public final class TaskUtils {
    private TaskUtils() {}

    public static PendingTask forResult(Object result) {
        PendingTask task = new PendingTask();
        task.trySetResult(result);
        return task;
    }

    public static PendingTask forException(Exception e) {
        PendingTask task = new PendingTask();
        task.trySetException(e);
        return task;
    }

    /** Succeeds with the list of tasks once every one has completed, whatever its outcome. */
    public static PendingTask whenAllComplete(PendingTask... tasks) {
        List<PendingTask> list = Arrays.asList(tasks);
        PendingTask all = new PendingTask();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) all.trySetResult(list);
        for (PendingTask task : tasks) {
            task.addOnCompleteListener(Runnable::run, t -> {
                if (left.decrementAndGet() == 0) all.trySetResult(list);
            });
        }
        return all;
    }
}
