// Stand-in for the app's content server (outside code that can't be had here). It serves the app's
// protocol on loopback only: a POST to a category's path (wallpaper/1, wallpaper/2, wallpaper/3,
// gift) answers {"data": <5 characters><base64 of the payload JSON>, "server_time": <seconds>},
// ignoring the encrypted form field "data" it cannot read; a GET of files/<name> serves that file.
// The payloads and files live in its data folder (stubs/content, or the "content.data.dir"
// setting): groups_<type>.json, gift.json and files/; "{base}" in a payload becomes this server's
// URL. Start: java contentserver.ContentServer [port] (default 8089, where ContentLoaders looks).
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Random;
import java.util.concurrent.Executors;

public class ContentServer {
    private final HttpServer server;
    public final String baseUrl;

    public ContentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "content-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /**
     * Starts one server per JVM on a free port and points the app's "content.base.url" setting at
     * it; later calls return that URL.
     */
    public static synchronized String ensureRunning() throws IOException {
        String url = System.getProperty("content.base.url");
        if (url == null) {
            url = new ContentServer(0).baseUrl;
            System.setProperty("content.base.url", url);
        }
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    static File dataDir() {
        return new File(System.getProperty("content.data.dir", "stubs/content"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                exchange.getRequestBody().readAllBytes();
                File payload = new File(dataDir(), path.startsWith("wallpaper/")
                        ? "groups_" + path.substring("wallpaper/".length()) + ".json" : path + ".json");
                if (!payload.isFile()) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                String json = new String(Files.readAllBytes(payload.toPath()), StandardCharsets.UTF_8)
                        .replace("{base}", baseUrl);
                String data = randomPrefix() + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
                String body = "{\"data\":\"" + data + "\",\"server_time\":" + System.currentTimeMillis() / 1000 + "}";
                send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/") && new File(dataDir(), path).isFile()) {
                byte[] bytes = Files.readAllBytes(new File(dataDir(), path).toPath());
                String range = exchange.getRequestHeaders().getFirst("Range");
                int from = range != null && range.matches("bytes=\\d+-")
                        ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
                from = Math.min(from, bytes.length);
                if (from > 0) {
                    exchange.getResponseHeaders().add("Content-Range",
                            "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                }
                send(exchange, from > 0 ? 206 : 200, path.endsWith(".zip") ? "application/zip" : "image/png",
                        java.util.Arrays.copyOfRange(bytes, from, bytes.length));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private static String randomPrefix() {
        Random random = new Random();
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            prefix.append((char) ('a' + random.nextInt(26)));
        }
        return prefix.toString();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = new ContentServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Content server at " + server.baseUrl + " serving " + dataDir().getAbsolutePath());
    }
}
