package stand.gift;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the gift/promotion server (PackageUtils.apiHost + giftsPath): a small local HTTP
 * server on this machine that serves the files of one folder (the gift list, e.g.
 * V3/PhotoAppList.xml, and its icons) by path, 404 for anything else. The app reaches it through
 * the gift.api.host setting (PackageUtils.apiHost), which start() returns.
 */
public final class GiftServerStub implements AutoCloseable {
    private final HttpServer server;

    private GiftServerStub(HttpServer server) {
        this.server = server;
    }

    /** Serves folder on a free port of the loopback address. */
    public static GiftServerStub start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        File root = folder.getCanonicalFile();
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(root.getPath())) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return new GiftServerStub(server);
    }

    /** The address to set as gift.api.host (ends with '/'). */
    public String host() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
