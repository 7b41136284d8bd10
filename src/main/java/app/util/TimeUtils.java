package app.util;

/**
 * Shared clock of the token code; RetryScheduler reads the time through System directly.
 */
public final class TimeUtils {

    private static TimeUtils instance;

    /**
     * Creates the one shared instance lazily; synchronized so concurrent first calls get the same
     * one.
     */
    public static synchronized TimeUtils getInstance() {
        if (instance == null) instance = new TimeUtils();
        return instance;
    }
}
