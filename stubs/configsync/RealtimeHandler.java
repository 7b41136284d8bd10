// Stand-in for Remote Config's realtime client: its state, the stream URL and the retry after a
// backoff.
package configsync;

import android.util.Log;

import java.time.Clock;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.slideshow.DelayedTask;
import installations.InstallationsClient;
import taskapi.SuccessListener;

public final class RealtimeHandler {
    public static final int MAX_RETRIES = 8;
    /** Get each message of the stream; guarded by this handler. */
    public final Set<SuccessListener> listeners = new LinkedHashSet<>();
    public boolean connectionRunning;
    public boolean realtimeDisabled;
    public boolean inBackground;
    public int retriesRemaining = MAX_RETRIES;
    public final MetadataStore metadataStore = new MetadataStore();
    public final Clock clock = Clock.systemUTC();
    public final InstallationsClient installations;
    public final ScheduledExecutorService executor;
    public final String url;

    public RealtimeHandler(String url, InstallationsClient installations, ScheduledExecutorService executor) {
        this.url = url;
        this.installations = installations;
        this.executor = executor;
    }

    public synchronized void setConnectionRunning(boolean running) { connectionRunning = running; }

    /** Starts the stream again once the backoff ends, while retries remain. */
    public synchronized void retryAfterBackoff() {
        // The caller has already claimed the running flag; the retried run must be able to claim it.
        connectionRunning = false;
        if (retriesRemaining <= 0) {
            Log.e("FirebaseRemoteConfig", "Unable to connect to the server. Check your connection and try again.");
            return;
        }
        retriesRemaining--;
        long delay = Math.max(0L, metadataStore.getBackoffMetadata().backoffEndTime.getTime() - clock.millis());
        executor.schedule(new DelayedTask(1, this), delay, TimeUnit.MILLISECONDS);
    }
}
