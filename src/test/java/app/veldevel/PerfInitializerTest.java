/*
 * Builds PerfInitializer twice for one CoreApp and checks that startup tracing is set up only
 * once. The same AppStartTrace instance stays in place, the process lifecycle has one observer,
 * LifecycleMonitor has its callbacks registered with two cold-start callbacks, and gauge
 * collection is started.
 */
package app.veldevel;

import static org.junit.Assert.*;

import androidx.lifecycle.*;
import appcore.*;
import appstate.LifecycleMonitor;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PerfInitializerTest {
    @Test
    public void startUpSharesOneTraceRegisteredOnce() {
        CoreApp app = new CoreApp(RuntimeEnvironment.getApplication(), "[DEFAULT]", "1:2");
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Runnable::run makes the executor run each task inline, so every effect can be seen as
        // soon as the constructor returns.
        new PerfInitializer(app, new StartupMarker(), Runnable::run);
        AppStartTrace trace = AppStartTrace.R;
        assertTrue(trace.t && trace.O && trace.y == app.applicationContext);
        // The second construction must reuse what the first one set up, not replace it or register
        // it again.
        new PerfInitializer(app, new StartupMarker(), Runnable::run);
        assertSame(trace, AppStartTrace.R);
        assertEquals(1, process.getObserverCount());
        assertTrue(LifecycleMonitor.getInstance().callbacksRegistered);
        assertEquals(2, LifecycleMonitor.getInstance().coldStartCallbacks.size());
        assertTrue(SessionManager.getInstance().gaugeCollectionStarted);
    }
}
