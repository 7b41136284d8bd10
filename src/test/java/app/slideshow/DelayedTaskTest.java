/*
 * Runs DelayedTask against a RealtimeHandler in two setups. In the first, a local HTTP server
 * echoes the installations auth header so the token can be seen arriving at the listeners. In the
 * second, the URL is unreachable and backoff is active, and the test checks that retries are used
 * up only once a listener exists.
 */
package app.slideshow;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import configsync.RealtimeHandler;
import installations.InstallationsClient;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskTest {
    /**
     * A single scheduler shared by the handlers and shut down after each test so that its thread
     * does not outlive the test.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @After
    public void stop() { executor.shutdownNow(); }

    @Test
    public void connectsAndHandsStreamToListeners() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            // Echoes the header value as the body, so the listener should receive exactly the
            // token given to InstallationsClient, "tok".
            byte[] body = x.getRequestHeaders().getFirst("X-Goog-Firebase-Installations-Auth").getBytes();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        // A synchronized list, because the handler may add to it from another thread while the
        // test polls it.
        List<Object> got = new Vector<>();
        RealtimeHandler h = new RealtimeHandler("http://127.0.0.1:" + server.getAddress().getPort(),
                new InstallationsClient("id", "tok"), executor);
        h.listeners.add(got::add);
        new DelayedTask(1, h).run();
        Await.until(() -> !got.isEmpty());
        server.stop(0);
        assertEquals(Arrays.asList("tok"), got);
    }

    @Test
    public void waitsForListenersAndRetriesAfterBackoff() {
        // Nothing is expected to listen on port 1, so any connection attempt fails.
        RealtimeHandler h = new RealtimeHandler("http://127.0.0.1:1", new InstallationsClient("id", "t"), executor);
        h.metadataStore.setBackoffMetadata(1, new Date(System.currentTimeMillis() + 60000));
        Runnable run = new DelayedTask(1, h);
        // With no listeners, the run leaves retriesRemaining at MAX_RETRIES.
        run.run();
        assertEquals(RealtimeHandler.MAX_RETRIES, h.retriesRemaining);
        h.listeners.add(x -> {});
        // With one listener, the same task uses up exactly one retry.
        run.run();
        assertEquals(RealtimeHandler.MAX_RETRIES - 1, h.retriesRemaining);
    }
}
