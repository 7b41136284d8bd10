package async;

/**
 * A task run by the Worker runner: doInBackground on its executor, then onPostExecute with that
 * result on the main thread.
 */
public interface BackgroundTask {
    /**
     * Runs on the executor, off the main thread, so it must not touch views.
     */
    Object doInBackground();

    void onPostExecute(Object result);
}
