// Stand-in for the Play services tasks API's SuccessContinuation.
package j5;

import taskapi.PendingTask;

public interface g_2 {
    PendingTask c(Object result);
}
