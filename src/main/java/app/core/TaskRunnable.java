package app.core;

import android.os.Handler;
import android.os.Looper;

import async.BackgroundTask;

/**
 * kind 16 runs a Worker's task in the background and posts itself as kind 17, which hands the
 * result to the task on the main thread.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Worker worker;
    public Object result;

    public TaskRunnable(int kind, Worker worker) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 16: {
                // A new runnable carries the result to the main thread, so this one is never
                // reused with another kind.
                TaskRunnable post = new TaskRunnable(17, this.worker);
                // primary must be a BackgroundTask. This call runs on whatever thread runs this
                // runnable.
                post.result = ((BackgroundTask) this.worker.primary).doInBackground();
                // Posting to the main looper lets onPostExecute touch views.
                new Handler(Looper.getMainLooper()).post(post);
                return;
            }
            default:
                ((BackgroundTask) this.worker.primary).onPostExecute(this.result);
        }
    }
}
