// Stand-in for the app's content server (not reachable here): a small HTTP server (the JDK's own)
// that serves the files under a data folder, stubs/server/data beside this file: GET /a/b gives
// data/a/b; a folder gives its index.json (the listings the app reads: wallpaper categories and
// their pictures, online clock packs, live wallpapers). Anything else is 404.
// Start it on its own with:  java stubs/server/StandInServer.java [port] [data folder]
// (port 8093 and stubs/server/data by default, the address app.api.ApiService.BASE_URL uses).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StandInServer {
    public static final int DEFAULT_PORT = 8093;

    private final HttpServer server;
    private final File root;

    private StandInServer(int port, File root) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving dataDir on the port (0: a free one) of this machine's loopback address. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        return new StandInServer(port, dataDir);
    }

    /** Starts serving stubs/server/data of the working directory (the project's). */
    public static StandInServer start(int port) throws IOException {
        return start(port, new File("stubs/server/data"));
    }

    /** The address the app's setting takes: http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            File file = new File(root, path).getCanonicalFile();
            if (file.isDirectory()) {
                file = new File(file, "index.json");
            }
            if (!"GET".equals(exchange.getRequestMethod()) || !file.toPath().startsWith(root.toPath()) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                    : name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream body = exchange.getResponseBody()) {
                Files.copy(file.toPath(), body);
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("stand-in server: " + server.url() + " serving " + server.root);
    }
}
