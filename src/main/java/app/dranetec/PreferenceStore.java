/*
 * Wraps a SharedPreferences that is loaded lazily and offers typed writes to it. initPrefs queues
 * the load on the injected executor through a DeferredRunnable. Each put method first requests
 * that load with the application context when prefs is unset, then writes with apply only if prefs
 * is non-null by then.
 */
package app.dranetec;

import android.content.Context;
import android.content.SharedPreferences;

import common.DeferredRunnable;
import logging.PerfLogger;
import appcore.CoreApp;

import java.util.concurrent.ExecutorService;

public final class PreferenceStore {

    public static PreferenceStore instance;
    public final ExecutorService executor;
    /**
     * Volatile, so a value set on another thread is seen by the null checks in the put methods.
     */
    public volatile SharedPreferences prefs;
    public static final PerfLogger logger = PerfLogger.getInstance();

    public PreferenceStore(ExecutorService service) { this.executor = service; }

    // loads the shared preferences on the executor
    public final synchronized void initPrefs(Context context) {
        // Skips the request when prefs is already set or when no context is available, as when
        // getAppContext returns null.
        if (prefs == null && context != null) {
            executor.execute(new DeferredRunnable(this, 10, context));
        }
    }

    public final void putBoolean(String name, boolean value) {
        if (prefs == null) {
            initPrefs(getAppContext());
            // initPrefs only queues the load, so prefs can still be null here; the value is then
            // not written.
            if (prefs == null) return;
        }
        prefs.edit().putBoolean(name, value).apply();
    }

    /**
     * Stores value under name, or removes the key when value is null, so a later read finds no
     * entry rather than a null string.
     */
    public final void putString(String name, String value) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) return;
        }
        (value == null ? prefs.edit().remove(name) : prefs.edit().putString(name, value)).apply();
    }

    public final void putDouble(String name, double value) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) return;
        }
        // The double is kept as its raw bit pattern in a long, so reading it back needs
        // Double.longBitsToDouble on the stored long.
        prefs.edit().putLong(name, Double.doubleToRawLongBits(value)).apply();
    }

    public final void putLong(String name, long value) {
        if (prefs == null) {
            initPrefs(getAppContext());
            if (prefs == null) return;
        }
        prefs.edit().putLong(name, value).apply();
    }

    public static Context getAppContext() {
        // Returns null when CoreApp.getInstance throws IllegalStateException, which initPrefs
        // treats as having no context.
        try { CoreApp.getInstance(); } catch (IllegalStateException e) { return null; }
        CoreApp app = CoreApp.getInstance();
        app.ensureActive();
        return app.applicationContext;
    }
}
