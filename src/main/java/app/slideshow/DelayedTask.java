/*
 * Runnable with two behaviours chosen by taskType. Type 0 treats owner as a MainActivity and moves
 * its ViewPager to page 0 and then page 1. Any other type treats owner as a RealtimeHandler and,
 * when a connection may start, marks it running. While the stored backoff end time lies ahead, it
 * then schedules a retry. Otherwise it fetches the installation ID and token together and chains a
 * ConnectionContinuation and a ConnectionCompleteListener on the handler's executor.
 */
package app.slideshow;

import com.main.minimal_wallpaper.MainActivity;

import configsync.BackoffMetadata;
import configsync.RealtimeHandler;
import continuations.ConnectionContinuation;
import installations.InstallationsClient;
import listeners.ConnectionCompleteListener;
import taskapi.PendingTask;
import taskutil.TaskUtils;

import java.util.Date;

public final class DelayedTask implements Runnable {
    public final int taskType;
    public final Object owner;

    public DelayedTask(int taskType, Object owner) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainActivity mainActivity;
        boolean canConnect;
        switch (this.taskType) {
            case 0:
                mainActivity = (MainActivity)this.owner;
                // Selects page 0 before page 1, so the pager ends on page 1 even if it was already
                // showing it.
                mainActivity.viewPager.setCurrentItem(0);
                mainActivity.viewPager.setCurrentItem(1);
                break;

            default:
                RealtimeHandler handler = (RealtimeHandler)this.owner;

                // Checking the conditions and marking the connection running in one synchronized
                // block keeps another task holding the same lock from seeing the state in between.
                synchronized (handler) {
                    // A connection may start only with at least one listener, no connection
                    // already running, realtime not disabled and the app not in the background.
                    if (!handler.listeners.isEmpty() && !handler.connectionRunning && !handler.realtimeDisabled && !handler.inBackground) {
                        canConnect = true;
                    } else {
                        canConnect = false;
                    }

                    if(canConnect) {
                        handler.setConnectionRunning(true);
                    }
                }

                    if (canConnect) {
                        // The backoff metadata is read after the lock is released, once the
                        // running flag is already set.
                        BackoffMetadata metadata = handler.metadataStore.getBackoffMetadata();
                        handler.clock.getClass();
                        long fetchTime = System.currentTimeMillis();
                        Date now = new Date(fetchTime);
                        Date backoffEndTime = metadata.backoffEndTime;
                        // still backing off: retry later instead of connecting now
                        if (now.before(backoffEndTime)) {
                            handler.retryAfterBackoff();
                        } else {
                            InstallationsClient installations = handler.installations;
                            PendingTask idTask = installations.getId();
                            PendingTask tokenTask = installations.getToken();
                            PendingTask bothTasks = TaskUtils.whenAllComplete(idTask, tokenTask);
                            // The continuation is given both the ID and the token task directly,
                            // so it reads each result itself once the combined task completes.
                            ConnectionContinuation continuation = new ConnectionContinuation(handler, idTask, tokenTask, 6);

                            PendingTask connectionTask = bothTasks.continueWithTask(handler.executor, continuation);
                            PendingTask completion = TaskUtils.whenAllComplete(connectionTask);
                            // The listener gets connectionTask itself along with the handler,
                            // while it is attached to a wrapper of that task and runs on the
                            // handler's executor.
                            ConnectionCompleteListener completeListener = new ConnectionCompleteListener(handler, 6, connectionTask);
                            completion.addOnCompleteListener(handler.executor, completeListener);
                        }
                    }
                break;
        }
    }
}
