// Stand-in for the Play services tasks API's OnCompleteListener.
package taskapi;

public interface CompleteListener {
    void onComplete(PendingTask task);
}
