// Stand-in for the catalogue server the app loads its wallpapers from: serves this folder on 127.0.0.1.
package catalogue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves stubs/catalogue/catalogue.json (with {base} replaced by this server's address, so image
 * URLs point back here) and the PNG images under stubs/catalogue/img/. Paths are relative to the
 * working directory, the project root.
 */
public final class CatalogueServer {
    private static HttpServer server;

    public static synchronized void start(int port) throws IOException {
        String base = "http://127.0.0.1:" + port;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File("stubs/catalogue", path);
            byte[] body = null;
            if (!path.contains("..") && file.isFile() && (path.endsWith(".json") || path.endsWith(".png"))) {
                body = Files.readAllBytes(file.toPath());
                if (path.endsWith(".json")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".json") ? "application/json" : "image/png");
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
