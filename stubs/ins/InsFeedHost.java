package ins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Instagram's API host, which can't be had: a small HTTP server on this machine
 * (localhost, a free port) that knows the users of its seed file (stubs/ins/ins_users.json, or
 * -Dins.seed) and nobody else. It serves a user's posts (api/v1/feed/user/{pk}/) and profile
 * (api/v1/users/{pk}/info/); anyone else gets 404. start() points the app at it through the
 * setting ins.api.url.
 */
public final class InsFeedHost {
    private static final Pattern FEED = Pattern.compile("/api/v1/feed/user/([^/]+)/?");
    private static final Pattern INFO = Pattern.compile("/api/v1/users/([^/]+)/info/?");
    private static JsonArray users;

    private InsFeedHost() {
    }

    /** Starts the server once per process and sets ins.api.url; returns its base URL. */
    public static synchronized String start() {
        String running = System.getProperty("ins.api.url");
        if (running != null) {
            return running;
        }
        HttpServer server;
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("ins.seed", "stubs/ins/ins_users.json")))) {
            users = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("users");
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Instagram stand-in: " + e, e);
        }
        server.createContext("/", InsFeedHost::serve);
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        System.setProperty("ins.api.url", url);
        return url;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer = null;
        Matcher feed = FEED.matcher(path);
        Matcher info = INFO.matcher(path);
        if (feed.matches() && user(feed.group(1)) != null) {
            JsonObject page = new JsonObject();
            page.add("items", user(feed.group(1)).get("items"));
            answer = page.toString();
        } else if (info.matches() && user(info.group(1)) != null) {
            JsonObject profile = user(info.group(1)).deepCopy();
            profile.remove("items");
            JsonObject page = new JsonObject();
            page.add("user", profile);
            answer = page.toString();
        }
        byte[] bytes = (answer == null ? "{\"message\":\"not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject user(String pk) {
        for (JsonElement element : users) {
            if (element.getAsJsonObject().get("pk").getAsString().equals(pk)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
