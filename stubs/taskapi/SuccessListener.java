// Stand-in for the Play services tasks API's OnSuccessListener.
package taskapi;

public interface SuccessListener {
    void onSuccess(Object result);
}
