// Stand-in for Firebase Perf's remote config manager: the fetched values it syncs on success and
// the last fetch time it resets on failure.
package com.google.firebase.perf.config;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RemoteConfigManager {
    public final Map<String, String> fetched = new ConcurrentHashMap<>();
    public final Map<String, String> values = new ConcurrentHashMap<>();
    public volatile long lastFetchTime;

    /** The fetch succeeded: the fetched values become the ones in use. */
    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.values.putAll(manager.fetched);
    }

    /** The fetch failed: logs it and allows the next fetch at once. */
    public static void b(RemoteConfigManager manager, Exception e) {
        Log.w("FirebasePerformance", "Call to Remote Config failed: " + e + ". This may cause a degraded experience with Firebase Performance.");
        manager.lastFetchTime = 0L;
    }
}
