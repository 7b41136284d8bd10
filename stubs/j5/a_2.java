// Stand-in for the Play services tasks API's Continuation.
package j5;

import taskapi.PendingTask;

public interface a_2 {
    Object h(PendingTask task) throws Exception;
}
