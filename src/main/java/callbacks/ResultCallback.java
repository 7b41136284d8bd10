package callbacks;

/**
 * Told once something has finished: an ad was closed or skipped, a wallpaper was set, an image was saved.
 */
public interface ResultCallback {
    /**
     * This is a boxed Boolean, so a caller can pass null; check before unboxing.
     */
    void onResult(Boolean result);
}
