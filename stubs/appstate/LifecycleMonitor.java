// Stand-in for Firebase Perf's app state monitor: the shared activity callbacks and the cold-start
// callbacks registered with it.
package appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class LifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    private static LifecycleMonitor instance;
    public boolean callbacksRegistered;
    public final Set<ColdStartCallback> coldStartCallbacks = new HashSet<>();

    public static synchronized LifecycleMonitor getInstance() {
        if (instance == null) instance = new LifecycleMonitor();
        return instance;
    }

    /**
     * Every callback is empty in this stub, so no app state is tracked, unlike Firebase Perf's
     * monitor.
     */
    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
