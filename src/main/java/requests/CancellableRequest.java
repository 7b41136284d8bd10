package requests;

/**
 * Something DialogCancelListener can stop when its dialog is cancelled.
 */
public interface CancellableRequest {
    /**
     * Invoked from the dialog's cancel callback, on the main thread.
     */
    void cancel();
}
