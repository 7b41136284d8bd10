/*
 * Robolectric tests of Worker in four roles, each built through a different constructor. They
 * cover saving an installation record as a JSON file, a cross-process lock plus a marker file,
 * parsing rollout assignments from config, and sending cached reports.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.Context;
import appcore.CoreApp;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import taskutil.TaskUtils;

@RunWith(RobolectricTestRunner.class)
public class WorkerFirebaseTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void installationRoundTripsEveryStatusBadFileReadsEmpty() throws Exception {
        CoreApp app = new CoreApp(ctx, "a", "1:2");
        Worker store = new Worker(app);
        q7.a_2 empty = new q7.a_2(null, q7.c_2.ATTEMPT_MIGRATION, null, null, 0, 0, null);
        // With no file yet, the read yields the default record: status ATTEMPT_MIGRATION and every
        // other field null or zero.
        assertEquals(empty, store.readPersistedInstallation());
        // One write and read-back per status constant, so every status must survive the round
        // trip.
        for (q7.c_2 status : q7.c_2.values()) {
            q7.a_2 entry = new q7.a_2("id", status, "auth", "refresh", 3600, 17, status.name());
            store.writePersistedInstallation(entry);
            assertEquals(entry, store.readPersistedInstallation());
        }
        // A truncated file holding only "{" must read back as the default record instead of
        // throwing.
        Files.write(new File(ctx.getFilesDir(), "PersistedInstallation." + app.d() + ".json").toPath(), "{".getBytes());
        assertEquals(empty, store.readPersistedInstallation());
    }

    @Test
    public void lockIsHeldUntilReleasedAndMarkerIsKept() throws Exception {
        Worker lock = Worker.acquireCrossProcessLock(ctx);
        // While the first lock is held, a second acquire returns null. After release the lock can
        // be taken again.
        assertNull(Worker.acquireCrossProcessLock(ctx));
        lock.releaseLock();
        Worker.acquireCrossProcessLock(ctx).releaseLock();
        File file = new File(ctx.getFilesDir(), "marker");
        Worker marker = new Worker("marker", new c7.b_2(ctx.getFilesDir()), 0);
        marker.createMarkerFile();
        assertTrue(file.exists());
        Files.write(file.toPath(), "x".getBytes());
        // Creating an existing marker keeps its content, so the one byte written stays.
        marker.createMarkerFile();
        assertEquals(1, file.length());
    }

    @Test
    public void rolloutValueIsActiveElseDefaultElseEmpty() throws Exception {
        String r = "{rolloutId:r%s,variantId:v,affectedParameterKeys:[%<s]}";
        // Three rollouts at version 5. %<s repeats the argument, so rollout ra targets key a, rb
        // key b, and rc key c.
        j8.e_2 config = new j8.e_2(null, 5, new JSONArray(String.format("[" + r + "," + r + "," + r + "]", "a", "b", "c")));
        Worker worker = new Worker(new j8.d_2(new j8.e_2(new JSONObject("{a:1}"), 0, null)),
                new j8.d_2(new j8.e_2(new JSONObject("{a:9,b:2}"), 0, null)), 0);
        // Key a takes 1 from the first config even though the second has 9. Key b falls back to 2
        // from the second, and c, found in neither, becomes empty.
        assertEquals(new HashSet<>(Arrays.asList(new m8.e_2("ra", "v", "a", "1", 5), new m8.e_2("rb", "v", "b", "2", 5),
                new m8.e_2("rc", "v", "c", "", 5))), worker.parseRolloutsState(config).assignments);
        // A rollout holding only its id makes parsing throw i8.c_2.
        assertThrows(i8.c_2.class, () -> worker.parseRolloutsState(new j8.e_2(null, 5, new JSONArray("[{rolloutId:x}]"))));
    }

    @Test
    public void reportsAreSentOnceSettingsArrive() throws Exception {
        File dir = ctx.getCacheDir();
        new File(dir, "r1").createNewFile();
        y6.o_2 controller = new y6.o_2(dir, Runnable::run);
        // Runnable::run makes the controller's work run on the calling thread, so it has finished
        // by the time c(true) returns.
        assertTrue(new Worker(TaskUtils.forResult(new e7.a_2()), controller, 1).c(true).isSuccessful() && controller.q.task.isComplete());
        assertEquals(Arrays.asList("r1"), controller.sent);
        // The sent report's file is gone from the cache directory afterwards.
        assertEquals(0, dir.list().length);
    }
}
