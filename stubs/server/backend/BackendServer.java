// Stand-in for the app's own backend (the *.php scripts and api/*/api.php): a small working server on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's backend calls from memory, seeded from seed.json. Every server URL of the app is pointed here by the
 * system property fitsw.server = {@link #url()}; hosts are folded into one, so calls are routed by path (a "/mobile143"
 * prefix is ignored) and then by their action or operation fields. Start it with {@link #start(int)} or {@link #main}.
 */
public final class BackendServer {
    /** One server call: answers a parsed request with the JSON reply. */
    interface Handler {
        JsonElement handle(Req request);
    }

    /** A refused call: answered {"success":"0","message":...} with HTTP 200, as the scripts do. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    final Store store = new Store();  // package-private for the tests' backend.Plans
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        store.loadSeed();
        new AccountCalls(store).register(routes);
        new ClientCalls(store).register(routes);
        new EventCalls(store).register(routes);
        new LibraryCalls(store).register(routes);
        new ProgressCalls(store).register(routes);
        new ProgramCalls(store).register(routes);
        new MediaCalls(store).register(routes);
        new UserCalls(store).register(routes);
        new ParqCalls(store).register(routes);
        new ScheduleCalls(store).register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port), with a fresh copy of the seed. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend server could not start on port " + port, e);
        }
    }

    private static BackendServer shared;

    /**
     * One server for the whole JVM, started on a free port at the first call, with fitsw.server set to it. The app's
     * network layer keeps its services for the life of the process, so tests and the start command share this one.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            shared = start(0);
            System.setProperty("fitsw.server", shared.url());
        }
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the fitsw.server property, for instance "http://127.0.0.1:41234". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server until the process ends. Argument: the port (default 0, any free port); prints the URL. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("fitsw.server=" + server.url());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/mobile143/")) {
                path = path.substring("/mobile143".length());
            }
            byte[] body = Req.readAll(exchange.getRequestBody());
            if (path.startsWith(MediaCalls.UPLOAD_PATH)) {
                serveUpload(exchange, path, body);
                return;
            }
            Req request = new Req(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body);
            String host = exchange.getRequestHeaders().getFirst("Host");
            request.fields.putIfAbsent(MediaCalls.HOST_FIELD, "http://" + (host != null ? host : "127.0.0.1:" + port()));
            Handler handler = routes.get(path);
            if (handler == null && path.matches("/api/[^/]+/api\\.php")) {
                // an api script whose path the client code does not fix: found by its action
                handler = routes.getOrDefault("action:" + request.str("action", ""), r -> {
                    throw new Fail("Unknown action: " + r.str("action", ""));
                });
            }
            if (handler == null && path.matches(".*\\.(gif|png|jpe?g)")) {
                // a picture the app names by a fixed URL (a badge, the no-picture fallback): one plain placeholder serves all
                try (InputStream in = Store.open("placeholder.png")) {
                    send(exchange, 200, "image/png", in.readAllBytes());
                }
                return;
            }
            if (handler == null) {
                send(exchange, 404, "application/json", GSON.toJson(failure("No such script: " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement reply;
            synchronized (store) {
                try {
                    reply = handler.handle(request);
                } catch (Fail fail) {
                    reply = failure(fail.getMessage());
                } catch (RuntimeException e) {
                    // a value the call could not use (a malformed date or number): refused like any other bad input
                    e.printStackTrace();
                    reply = failure("The request could not be processed: " + e.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** GET serves stored bytes; PUT or POST of raw bytes stores them (the signed-URL upload). */
    private void serveUpload(HttpExchange exchange, String path, byte[] body) throws IOException {
        String key = path.substring(MediaCalls.UPLOAD_PATH.length());
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] bytes;
            String type;
            synchronized (store) {
                bytes = store.uploads.get(key);
                type = store.uploadTypes.get(key);
            }
            if (bytes == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, type != null ? type : "application/octet-stream", bytes);
            }
            return;
        }
        // MobileInterceptor, when it carries the upload, turns it into a POST with "&mobile=1&platform=android" appended.
        byte[] suffix = "&mobile=1&platform=android".getBytes(StandardCharsets.ISO_8859_1);
        if (body.length >= suffix.length && Req.indexOf(body, suffix, body.length - suffix.length) >= 0) {
            byte[] trimmed = new byte[body.length - suffix.length];
            System.arraycopy(body, 0, trimmed, 0, trimmed.length);
            body = trimmed;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (store) {
            // Only a URL handed out by getSignedUrl, with its signature, takes bytes.
            JsonObject pending = null;
            for (JsonObject upload : store.table("uploads").values()) {
                if (key.equals(upload.get("key").getAsString())) {
                    pending = upload;
                }
            }
            if (pending == null || query == null || !query.contains("signature=" + pending.get("signature").getAsString())) {
                send(exchange, 403, "text/plain", "invalid signature".getBytes(StandardCharsets.UTF_8));
                return;
            }
            pending.addProperty("status", "uploaded");
            store.uploads.put(key, body);
            if (type != null && !type.startsWith("application/x-www-form-urlencoded")) {
                store.uploadTypes.put(key, type);
            }
        }
        send(exchange, 200, "text/plain", new byte[0]);
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", "0");
        reply.addProperty("message", message);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
