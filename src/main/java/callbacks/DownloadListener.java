package callbacks;

/**
 * Told when a wallpaper download has been saved, or has failed.
 */
public interface DownloadListener {
    /**
     * result is untyped; the listeners here do not read it.
     */
    void onSuccess(Object result);

    void onFailure();
}
