package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine
 * (localhost, a free port). It answers in the app's envelope {code, msg, data}, keeps state per
 * device (the deviceId every signed request carries), starts each device from the "device" part of
 * its seed file (stubs/backend/seed.json, or -Dbackend.seed) and computes each answer from that
 * state and the request. start() points the app at it through the setting api.base.url; the tests
 * get it from StartBackend, a listener of the test run.
 * Each path has one handler; a part of the app adds its own in a class of its own, registered in
 * registerRoutes.
 */
public final class Backend {
    /** Each part of the app adds its handlers here, one line each. */
    private static void registerRoutes() {
        route("POST", "backend/paid", call -> PAID.add(call.required("purchaseToken")));
        AccountRoutes.register();
        OffersRoutes.register();
        DetailRoutes.register();
        DeviceRoutes.register();
        TaskRoutes.register();
        LiveRoutes.register();
        SlotRoutes.register();
        StoreRoutes.register();
        FunRoutes.register();
        AnalyseRoutes.register();
    }

    /** Answers one call: returns the data of the envelope, or throws Failure. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refused call: sent with HTTP 400 and the envelope {code, msg}. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the envelope (the few services that read bare types). */
    public static final class Bare {
        final Object value;

        public Bare(Object value) {
            this.value = value;
        }
    }

    /** One request: its query and body parameters, and the state of the device that sent it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final JsonObject device;

        Call(String method, String path, Map<String, String> query, JsonObject body, JsonObject device) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.device = device;
        }

        /** A query parameter, else a body field, else null. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        public String required(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new Failure(400, name + " is missing");
            }
            return value;
        }
    }

    public static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> DEVICES = new ConcurrentHashMap<>();
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static JsonObject seed;
    private static HttpServer server;

    private Backend() {
    }

    /**
     * Starts the server and points the app at it (the setting api.base.url); returns its base URL.
     * Once the setting is made (by an earlier start in this process, from any class loader), it
     * returns that URL, so all parts of a run talk to the one server.
     */
    public static synchronized String start() {
        String running = System.getProperty("api.base.url");
        if (running != null) {
            return running;
        }
        try {
            try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")))) {
                seed = JsonParser.parseReader(in).getAsJsonObject();
            }
            registerRoutes();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: " + e, e);
        }
        server.createContext("/", Backend::serve);
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        System.setProperty("api.base.url", url);
        return url;
    }

    public static void route(String method, String path, Handler handler) {
        ROUTES.put(method + " " + path, handler);
    }

    /** The seed file's content, for handlers to read (not to change). */
    public static JsonObject seed() {
        return seed;
    }

    /** Marks a Play purchase (its purchaseToken) as paid, through the running server; only tests call this. */
    public static void markPaid(String purchaseToken) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(start() + "backend/paid?purchaseToken="
                + URLEncoder.encode(purchaseToken, StandardCharsets.UTF_8)).openConnection();
        connection.setRequestMethod("POST");
        if (connection.getResponseCode() != 200) {
            throw new IOException("backend stand-in: " + connection.getResponseCode());
        }
    }

    static boolean isPaid(String purchaseToken) {
        return PAID.contains(purchaseToken);
    }

    /** The state of a device, made from the seed's "device" part on its first call. */
    public static JsonObject device(String deviceId) {
        return DEVICES.computeIfAbsent(deviceId, id -> seed.getAsJsonObject("device").deepCopy());
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String text;
            try (Reader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    sb.append(buf, 0, n);
                }
                text = sb.toString().trim();
            }
            JsonObject body = new JsonObject();
            if (text.startsWith("{")) {
                body = JsonParser.parseString(text).getAsJsonObject();
            } else if (!text.isEmpty()) {
                parse(text).forEach(body::addProperty);
            }
            Handler handler = ROUTES.get(exchange.getRequestMethod() + " " + path);
            if (handler == null) {
                throw new Failure(404, "no such endpoint: " + exchange.getRequestMethod() + " " + path);
            }
            String deviceId = query.getOrDefault("deviceId", "unknown");
            JsonObject device = device(deviceId);
            Object data;
            synchronized (device) {
                data = handler.handle(new Call(exchange.getRequestMethod(), path, query, body, device));
            }
            if (data instanceof Bare) {
                answer = ((Bare) data).value;
            } else {
                answer = envelope(0, "success", data);
            }
        } catch (Failure failure) {
            status = failure.code == 404 ? 404 : 400;
            answer = envelope(failure.code, failure.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            answer = envelope(500, String.valueOf(e), null);
        }
        byte[] bytes = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject bean = new JsonObject();
        bean.addProperty("code", code);
        bean.addProperty("msg", msg);
        bean.add("data", GSON.toJsonTree(data));
        return bean;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) {
        System.out.println("Backend stand-in at " + start());
    }
}
