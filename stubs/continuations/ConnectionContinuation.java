// Stand-in for Remote Config's realtime connection step (kind 6): opens the stream once the id and
// token tasks are done.
package continuations;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import configsync.RealtimeHandler;
import taskapi.PendingTask;
import taskutil.TaskUtils;

/**
 * Sends only the installations auth header and the installation id in the body. The Remote Config
 * SDK's realtime request also carries the project, namespace, app id, SDK version and last known
 * template version, plus API key and package headers.
 */
public final class ConnectionContinuation implements j5.a_2 {
    public final RealtimeHandler handler;
    public final PendingTask idTask;
    public final PendingTask tokenTask;

    public ConnectionContinuation(RealtimeHandler handler, PendingTask idTask, PendingTask tokenTask, int kind) {
        this.handler = handler;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
    }

    @Override
    public Object h(PendingTask done) {
        if (!tokenTask.isSuccessful()) {
            return TaskUtils.forException(new i8.c_2("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
        }
        if (!idTask.isSuccessful()) {
            return TaskUtils.forException(new i8.c_2("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getException()));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(handler.url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", (String) tokenTask.getResult());
            OutputStream out = connection.getOutputStream();
            out.write(new JSONObject().put("appInstanceId", idTask.getResult()).toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            return TaskUtils.forResult(connection);
        } catch (IOException | JSONException e) {
            return TaskUtils.forException(new i8.c_2("Failed to open HTTP stream connection", e));
        }
    }
}
