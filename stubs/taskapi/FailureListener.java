// Stand-in for the Play services tasks API's OnFailureListener.
package taskapi;

public interface FailureListener {
    void onFailure(Exception e);
}
