// Stand-in for the app's server, which can't be had here: a small in-memory HTTP server on 127.0.0.1
// that serves the paths the app calls (NetUri for the Kotlin line, the Retrofit interfaces for the Java
// line) in the envelope {code, message, data}. Each area of the app registers its paths from its own
// route file (LoginRoutes, CommonRoutes, ...); all of them share the one Db, so what one call writes the next
// reads. Compiled for the tests and the start command only, never into the app.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int SUCCESS = 10000;
    /** The port of the app's setting res/values/config.xml base_url. */
    public static final int DEFAULT_PORT = 8765;
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer shared;

    public final Db db = new Db();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final HttpServer http;

    /** What a path answers: the data of a success envelope, or an ApiError. */
    public interface Route {
        Object handle(Req req) throws ApiError;
    }

    /** An answer of another service than the app's server (a stand-in's own format): sent as it is. */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** A business error: answered as {code, message, data: null}. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        Routes.registerAll(this);
        http.start();
    }

    /** The one server of this JVM, on the port of the app's setting, started on first use. */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer(Integer.getInteger("science.port", DEFAULT_PORT));
            } catch (IOException e) {
                throw new IllegalStateException("stub server: " + e.getMessage(), e);
            }
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers a path (without the leading slash); a later registration of the same path wins. */
    public void route(String path, Route route) {
        routes.put(strip(path), route);
    }

    /** Forgets all that was written and loads the seed again. */
    public void reset() {
        db.reset();
    }

    private static String strip(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = strip(ex.getRequestURI().getPath());
        Map<String, Object> envelope = new LinkedHashMap<>();
        Object answer = envelope;
        int status = 200;
        Route route = routes.get(path);
        // a file in a folder: the folder's route ("library/" serves library/5/report.pdf)
        if (route == null && path.indexOf('/') > 0) route = routes.get(path.substring(0, path.indexOf('/') + 1));
        if (route == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("message", "no such path: " + path);
            envelope.put("data", null);
            System.out.println("[stub server] 404 " + path);
        } else {
            try {
                Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders(), readAll(ex.getRequestBody()), db);
                Object data = route.handle(req);
                if (data instanceof Raw) answer = ((Raw) data).body;
                envelope.put("code", SUCCESS);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
                envelope.put("data", null);
            } catch (RuntimeException e) {
                status = 500;
                envelope.put("code", 500);
                envelope.put("message", String.valueOf(e));
                envelope.put("data", null);
                e.printStackTrace();
            }
        }
        // a file's bytes (a Raw of byte[]) go as they are
        byte[] out = answer instanceof byte[] ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b);
        return b.toByteArray();
    }

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("science.port", args[0]);
        System.out.println("[stub server] " + shared().baseUrl());
    }
}
