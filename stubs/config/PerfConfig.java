// Stand-in for Firebase Perf's config resolver: the shared logger and the device cache.
package config;

import java.util.concurrent.Executors;

import app.dranetec.PreferenceStore;
import logging.PerfLogger;

public final class PerfConfig {
    private static PerfConfig instance;
    public static PerfLogger logger = PerfLogger.getInstance();
    public final PreferenceStore deviceCache = new PreferenceStore(Executors.newSingleThreadExecutor());

    public static synchronized PerfConfig getInstance() {
        if (instance == null) instance = new PerfConfig();
        return instance;
    }
}
