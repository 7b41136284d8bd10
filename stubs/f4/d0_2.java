// Stand-in for Crashlytics' "send or delete the cached reports" step (kind 7), run on the
// controller's worker; c is the Worker holding the settings task (primary) and the controller.
package f4;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.core.Worker;
import taskapi.PendingTask;
import taskutil.TaskUtils;

public final class d0_2 implements Callable<PendingTask> {
    public final Object c;
    public final Object b;
    public final int a;

    public d0_2(Object c, Object b, int a) {
        this.c = c;
        this.b = b;
        this.a = a;
    }

    /** b says whether to send: if not, the cached reports are deleted; else they go once the settings arrive. */
    @Override
    public PendingTask call() {
        Worker owner = (Worker) c;
        y6.o_2 controller = (y6.o_2) owner.secondary;
        if (!(Boolean) b) {
            controller.deleteReports();
            return TaskUtils.forResult(null);
        }
        Executor executor = controller.e.executor;
        return ((PendingTask) owner.primary).onSuccessTask(executor, new Worker(executor, this, 2));
    }
}
