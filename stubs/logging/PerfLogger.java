// Stand-in for Firebase Perf's logger: one shared instance whose output can be switched on.
package logging;

public final class PerfLogger {
    private static PerfLogger instance;
    public boolean enabled;

    public static synchronized PerfLogger getInstance() {
        if (instance == null) instance = new PerfLogger();
        return instance;
    }
}
