// Stand-in for Crashlytics' controller: the cached reports in a folder, their sender (m), the
// "unsent reports handled" task (q) and the serial worker (e).
package y6;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.core.Worker;
import taskapi.PendingTask;
import taskutil.TaskUtils;

public final class o_2 {
    public final File reports;
    /** Names of the reports sent; guarded by itself. */
    public final List<String> sent = new ArrayList<>();
    public final Sender m = new Sender();
    public final Handled q = new Handled();
    public final SerialWorker e;

    public o_2(File reports, Executor executor) {
        this.reports = reports;
        this.e = new SerialWorker(executor);
    }

    private File[] cached() {
        File[] files = reports.listFiles();
        return files == null ? new File[0] : files;
    }

    /** Logs an app exception event for each cached report. */
    public static void b(o_2 controller) {
        for (File file : controller.cached()) Log.i("FirebaseCrashlytics", "App exception event: " + file.getName());
    }

    public void deleteReports() {
        for (File file : cached()) file.delete();
    }

    public final class Sender {
        /** Sends (here: hands over and removes) each cached report on the executor. */
        public void r(String sessionId, Executor executor) {
            executor.execute(() -> {
                for (File file : cached()) {
                    synchronized (sent) { sent.add(file.getName()); }
                    file.delete();
                }
            });
        }
    }

    public static final class Handled {
        public final PendingTask task = new PendingTask();

        public boolean c(Object result) { return task.trySetResult(result); }
    }

    public static final class SerialWorker {
        public final Executor executor;

        SerialWorker(Executor executor) { this.executor = executor; }

        /** Runs the callable on the executor; the returned task follows the task it gives. */
        public PendingTask s(Callable<PendingTask> callable) {
            return TaskUtils.forResult(null).continueWithTask(executor, new Worker(callable, null, 3));
        }
    }
}
