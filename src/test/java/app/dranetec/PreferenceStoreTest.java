/*
 * Checks two things under Robolectric: that a PreferenceStore loads its shared preferences as a
 * task on the executor it is given, so a write made before that task runs is lost while a later
 * write is stored, and that RemoteConfigCallback passes a fetch result to its RemoteConfigManager.
 */
package app.dranetec;

import static org.junit.Assert.*;

import android.content.*;
import appcore.CoreApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    @Test
    public void prefsLoadOnExecutorAndEarlierWritesAreDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CoreApp.initializeApp(context, "1:2");
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch gate = new CountDownLatch(1);
        // Blocks the only worker thread on the latch, so the load task the store queues behind it
        // cannot run until countDown below, and the early put happens before loading.
        executor.execute(() -> { try { gate.await(); } catch (InterruptedException e) { } });
        PreferenceStore store = new PreferenceStore(executor);
        store.putString("k", "early");
        gate.countDown();
        executor.shutdown();
        // shutdown still runs queued tasks, so once the executor terminates the load has finished.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        SharedPreferences prefs = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
        assertFalse(prefs.contains("k"));
        // After loading, a write reaches the same preferences file that the assertion reads.
        store.putString("k", "late");
        assertEquals("late", prefs.getString("k", null));
    }

    @Test
    public void fetchOutcomeReachesManagerUnderSamplingKeys() {
        RemoteConfigManager manager = new RemoteConfigManager();
        manager.fetched.put("fpr_vc_trace_sampling_rate", "0.5");
        manager.lastFetchTime = 9;
        // A success is expected to move the fetched sampling rate into values, and the failure
        // after it resets lastFetchTime from 9 to 0.
        new RemoteConfigCallback(manager).onSuccess(true);
        new RemoteConfigCallback(manager).onFailure(new Exception());
        assertEquals("0.5", manager.values.get(new TraceSamplingRateConfig().e()));
        assertEquals(0, manager.lastFetchTime);
        assertEquals("com.google.firebase.perf.TraceSamplingRate", new TraceSamplingRateConfig().c());
    }
}
