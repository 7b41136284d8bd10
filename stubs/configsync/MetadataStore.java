// Stand-in for Remote Config's metadata client: keeps the realtime backoff record.
package configsync;

import java.util.Date;

public final class MetadataStore {
    private BackoffMetadata backoff = new BackoffMetadata(0, new Date(0L));

    public synchronized BackoffMetadata getBackoffMetadata() { return backoff; }

    public synchronized void setBackoffMetadata(int numFailedStreams, Date backoffEndTime) {
        backoff = new BackoffMetadata(numFailedStreams, backoffEndTime);
    }
}
