// Stand-in for Firebase Perf's app start trace: the shared trace, the time the first activity was
// created and whether the app started from the background.
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import config.PerfConfig;
import timing.ClockSource;
import transport.TransportHub;

public final class AppStartTrace implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static volatile AppStartTrace R;
    public static final long Q = TimeUnit.MINUTES.toMicros(1L);
    public final TransportHub transport;
    public final ClockSource clock;
    public final PerfConfig config;
    public final ExecutorService executor;
    public boolean t;
    public boolean O;
    public Context y;
    public Long onCreateTime;

    public AppStartTrace(TransportHub transport, ClockSource clock, PerfConfig config, ExecutorService executor) {
        this.transport = transport;
        this.clock = clock;
        this.config = config;
        this.executor = executor;
    }

    /** True when a process of this app runs in the foreground. */
    public static boolean d(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) return false;
        String name = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && (process.processName.equals(name) || process.processName.startsWith(name + ":"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle state) {
        if (onCreateTime == null) onCreateTime = System.currentTimeMillis();
    }

    /**
     * Resume does nothing in this stub, whereas Firebase Perf's trace records the resume time
     * there and sends the app start trace.
     */
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
