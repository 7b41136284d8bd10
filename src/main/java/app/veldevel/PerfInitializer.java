/*
 * Sets up performance monitoring when constructed. It checks the app is active, switches logging
 * on or off for the context, and prepares the config's device cache. It then registers one shared
 * lifecycle monitor and adds a cold start callback. With a startup marker, it creates or reuses
 * one shared app start trace, attaches it to the lifecycles once and hands it to the executor.
 * Gauge collection starts last.
 */
package app.veldevel;

import android.app.Application;
import android.content.Context;

import androidx.activity.j_2;
import androidx.lifecycle.ProcessLifecycleOwner;

import appcore.CoreApp;
import appcore.StartupMarker;

import appstate.LifecycleMonitor;

import checks.ContextChecks;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import config.PerfConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timing.ClockSource;

import transport.TransportHub;

public final class PerfInitializer {



    public PerfInitializer(final CoreApp firebaseApp,
                           final StartupMarker startupMarker,
                           final Executor executor) {
        // Checked before the application context below is read from this app.
        firebaseApp.ensureActive();

        final Context appContext = firebaseApp.applicationContext;

        final PerfConfig configResolver = PerfConfig.getInstance();
        PerfConfig.logger.enabled = ContextChecks.isLoggingEnabled(appContext);
        configResolver.deviceCache.initPrefs(appContext);

        // Initialize the lifecycle monitor early to keep track of the app's state.
        final LifecycleMonitor monitor = LifecycleMonitor.getInstance();
        // The check and set of callbacksRegistered run under the monitor's lock, so two
        // initializers cannot both register it.
        synchronized (monitor) {
            // Register for activity lifecycle callbacks only once.
            if (!monitor.callbacksRegistered) {
                Context applicationContext = appContext.getApplicationContext();
                // If the context is not an Application, nothing is registered and the flag stays
                // false, so a later initializer can try again.
                if (applicationContext instanceof Application) {
                    ((Application) applicationContext).registerActivityLifecycleCallbacks(monitor);
                    monitor.callbacksRegistered = true;
                }
            }
        }
        SessionCallback callback = new SessionCallback();
        // The callback list has its own lock; each construction adds one more SessionCallback.
        synchronized (monitor.coldStartCallbacks) {
            monitor.coldStartCallbacks.add(callback);
        }


        // Without a startup marker, no app start trace is created, attached or started.
        if (startupMarker != null) {
            AppStartTrace trace;

            if (AppStartTrace.R != null) {
                trace = AppStartTrace.R;
            } else {
                // Lazily create the shared app start trace.
                TransportHub transportHub= TransportHub.instance;
                ClockSource clock = new ClockSource(9);

                // Double-checked: the outer test skips the lock once the trace exists, and the
                // inner test keeps two threads from both creating it.
                if (AppStartTrace.R == null) {
                    synchronized (AppStartTrace.class) {
                        if (AppStartTrace.R == null) {
                            // The executor has no core threads and at most one, and an idle thread
                            // lives Q plus 10 seconds; the queue is unbounded, so tasks queue up
                            // instead of being rejected for capacity.
                            AppStartTrace.R = new AppStartTrace(transportHub, clock, PerfConfig.getInstance(),
                                    new ThreadPoolExecutor(0, 1, AppStartTrace.Q + 10L,
                                            TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
                        }
                    }
                }
                trace = AppStartTrace.R;
            }

            // Locking on the trace makes testing and setting t one step with the registration, so
            // a second initializer sees t true and skips.
            synchronized (trace) {
                if (!trace.t) {
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(trace);
                    Context applicationContext = appContext.getApplicationContext();
                    if (applicationContext instanceof Application) {
                        ((Application) applicationContext).registerActivityLifecycleCallbacks(trace);
                        // Once O is true it stays true; otherwise it takes the result of
                        // AppStartTrace.d for the context.
                        trace.O = trace.O || AppStartTrace.d(applicationContext);
                        trace.t = true;
                        trace.y = applicationContext;
                    }
                }
            }
            // Runs on every construction that has a marker, even when the registration above was
            // skipped.
            executor.execute(new j_2(28, trace));
        }

        // Runs whether or not a startup marker was given.
        SessionManager.getInstance().initializeGaugeCollection();
    }


}
