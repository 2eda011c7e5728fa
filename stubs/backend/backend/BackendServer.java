/*
 * Stands in for the operator backend (api/HttpService.java) and the image host
 * (HttpManager.BASE_IMG_URL, api/HttpImageService.java), neither of which can be had.
 * This class starts the JDK's HTTP server on 127.0.0.1, routes each path to its handler and wraps
 * what the handler computes in the app's envelope {errcode, errmsg, data}: "100" with data on
 * success, another code with errmsg on failure ("999" for an unknown token, which logs the app out).
 *
 *   java -cp <classes>:<gson jar> backend.BackendServer 8089
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Data data;
    /** Exact paths, lower case without a trailing slash or blank: "/common/login". */
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Path prefixes, lower case: "/upload/files/" serves every stored image below it. */
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();

    private BackendServer(int port, Data data) throws IOException {
        this.data = data;
        // One register call per area; a new job adds its paths to its area's class, or a new
        // class with one more line here.
        LoginHandlers.register(this, data);
        UserHandlers.register(this, data);
        GroupHandlers.register(this, data);
        TaskHandlers.register(this, data);
        CoordinateHandlers.register(this, data);
        DistrictHandlers.register(this, data);
        CreateOrderHandlers.register(this, data);
        CarHandlers.register(this, data);
        OrderHandlers.register(this, data);
        WorkOrderHandlers.register(this, data);
        MineHandlers.register(this, data);
        ImageHost.register(this, data);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server with the seed data on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, Data.fromSeed());
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java backend.BackendServer <port>");
            System.exit(2);
        }
        BackendServer backend = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in listening on " + backend.getBaseUrl());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", for HttpManager.BASE_URL and BASE_IMG_URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last sent to this mobile and not yet used to log in, or null. */
    public String lastCode(String mobile) {
        synchronized (data) {
            return data.smsCodes.get(mobile);
        }
    }

    void route(String path, Handler handler) {
        if (routes.put(normalize(path), handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    void routePrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix.toLowerCase(Locale.ROOT), handler);
    }

    /**
     * The app writes some paths with another case ("/PatrolOrder/Get" beside "patrolOrder/finish")
     * or a trailing blank ("/group/area/info "), so paths match without case and blanks.
     */
    static String normalize(String path) {
        String p = path.trim().toLowerCase(Locale.ROOT);
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    private Handler find(String path) {
        String p = normalize(path);
        Handler handler = routes.get(p);
        if (handler == null) {
            for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                if (p.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange, data);
            Handler handler = find(request.path);
            if (handler == null) {
                send(exchange, 404, envelope("404", "No such path: " + request.path, null));
                return;
            }
            Object answer;
            try {
                synchronized (data) {
                    answer = handler.handle(request);
                }
            } catch (ApiException e) {
                send(exchange, 200, envelope(e.errcode, e.getMessage(), null));
                return;
            }
            if (answer instanceof RawBody) {
                RawBody raw = (RawBody) answer;
                exchange.getResponseHeaders().set("Content-Type", raw.contentType);
                writeBytes(exchange, raw.status, raw.bytes);
            } else {
                send(exchange, 200, envelope("100", "成功", answer));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope("500", "Server error: " + e, null));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(String errcode, String errmsg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        writeBytes(exchange, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void writeBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** One path's work: reads the request and the data, answers the envelope's data. */
    interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** An answer sent as it is, outside the envelope (a stored image). */
    static final class RawBody {
        final int status;
        final String contentType;
        final byte[] bytes;

        RawBody(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A refusal: its code and message go to the envelope's errcode and errmsg. */
    static final class ApiException extends Exception {
        private static final long serialVersionUID = 1L;
        final String errcode;

        ApiException(String errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }
}
