// Stand-in for Remote Config's realtime stream handling (kind 6): reads the opened stream into the
// listeners, or backs off and retries.
package listeners;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import configsync.RealtimeHandler;
import taskapi.CompleteListener;
import taskapi.PendingTask;
import taskapi.SuccessListener;

/**
 * Reads the whole response into memory, then hands each listener the raw text once, after the
 * server closes the stream. The Remote Config SDK instead reads the open stream as it arrives and
 * gives its listeners parsed config updates.
 */
public final class ConnectionCompleteListener implements CompleteListener {
    public final RealtimeHandler handler;
    public final PendingTask connectionTask;

    public ConnectionCompleteListener(RealtimeHandler handler, int kind, PendingTask connectionTask) {
        this.handler = handler;
        this.connectionTask = connectionTask;
    }

    @Override
    public void onComplete(PendingTask done) {
        HttpURLConnection connection = null;
        boolean retry = false;
        try {
            if (!connectionTask.isSuccessful()) throw new IOException(connectionTask.getException());
            connection = (HttpURLConnection) connectionTask.getResult();
            int code = connection.getResponseCode();
            if (code == 200) {
                synchronized (handler) { handler.retriesRemaining = RealtimeHandler.MAX_RETRIES; }
                handler.metadataStore.setBackoffMetadata(0, new Date(0L));
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                in.close();
                List<SuccessListener> listeners;
                synchronized (handler) { listeners = new ArrayList<>(handler.listeners); }
                for (SuccessListener listener : listeners) listener.onSuccess(body.toString("UTF-8"));
            } else if (code == 408 || code == 429 || code == 502 || code == 503 || code == 504) {
                retry = true;
            } else {
                Log.e("FirebaseRemoteConfig", "Unable to connect to the server. HTTP status code: " + code);
            }
        } catch (IOException e) {
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
            retry = true;
        } finally {
            if (connection != null) connection.disconnect();
            handler.setConnectionRunning(false);
        }
        if (retry) {
            int failed = handler.metadataStore.getBackoffMetadata().numFailedStreams + 1;
            long backoff = TimeUnit.MINUTES.toMillis(1L << Math.min(failed, 8));
            handler.metadataStore.setBackoffMetadata(failed, new Date(handler.clock.millis() + backoff));
            handler.retryAfterBackoff();
        }
    }
}
