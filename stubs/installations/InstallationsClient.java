// Stand-in for Firebase Installations: hands out the installation id and auth token it holds.
package installations;

import taskapi.PendingTask;
import taskutil.TaskUtils;

public final class InstallationsClient {
    public final String id;
    public final String token;

    public InstallationsClient(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public PendingTask getId() {
        return id != null ? TaskUtils.forResult(id) : TaskUtils.forException(new IllegalStateException("No installation id"));
    }

    public PendingTask getToken() {
        return token != null ? TaskUtils.forResult(token) : TaskUtils.forException(new IllegalStateException("No auth token"));
    }
}
