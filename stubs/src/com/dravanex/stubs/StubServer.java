// Stand-in for the service's REST API server and its token refresh, which cannot be had here.
// A small HTTP server (the JDK's) on this machine that serves the paths the app's ApiService and
// AuthInterceptor call, with the JSON field names of the app's DTOs. It keeps what it is given:
// contacts created or updated are stored and listed again; tokens refreshed replace the old ones.
// Its seed data (a user's tokens, contacts, events, notifications, tasks) comes from seed.json;
// the contacts' images are files under images/ that it serves itself.
package com.dravanex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request passes through one synchronized handler, so requests are served one at a time
 * against the shared token sets and contact list; image requests, token refreshes and header-less
 * event requests are answered before the bearer and CSRF checks, which refuse with 401 or 403, and
 * the rest are matched by path and method, with unmatched ones getting 404 and runtime errors
 * while handling getting 400.
 */
public final class StubServer implements AutoCloseable {
    private static final Pattern UPDATE = Pattern.compile("/api/contact/update/(\\d+)");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Set<String> authTokens = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private final JsonObject seed;
    private int nextId = 1000;

    /** Starts on 127.0.0.1 at the given port (0: any free one) with the seed data of seed.json. */
    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        JsonObject user = seed.getAsJsonObject("user");
        authTokens.add(user.get("authToken").getAsString());
        refreshTokens.add(user.get("refreshToken").getAsString());
        for (JsonElement c : seed.getAsJsonArray("contacts")) contacts.add(c.getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL of the REST API, ending with "/api/" as Retrofit's base URL does. */
    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The seed user's current tokens: [auth, refresh]. */
    public synchronized String[] userTokens() {
        return new String[] {authTokens.iterator().next(), refreshTokens.iterator().next()};
    }

    /** A copy of the stored contacts, as the server would list them. */
    public synchronized List<JsonObject> storedContacts() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject c : contacts) copy.add(c.deepCopy());
        return copy;
    }

    /** Makes the given auth token unknown, as an expired one is. */
    public synchronized void expire(String authToken) {
        authTokens.remove(authToken);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
                return;
            }
            if (path.equals("/api/auth/refresh-token") && method.equals("POST")) {
                refresh(exchange);
                return;
            }
            if (path.equals("/api/event") && exchange.getRequestHeaders().getFirst("Authorization") == null) {
                // getEvent() without headers: the next event as one object.
                send(exchange, 200, seed.getAsJsonArray("events").get(0));
                return;
            }
            String refusal = refusal(exchange);
            if (refusal != null) {
                send(exchange, refusal.startsWith("CSRF") ? 403 : 401, error(refusal));
                return;
            }
            Matcher update = UPDATE.matcher(path);
            if (path.equals("/api/contact") && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonObject c : contacts) list.add(withImageUrls(c.deepCopy(), exchange));
                send(exchange, 200, list);
            } else if (path.equals("/api/contact/create") && method.equals("POST")) {
                JsonObject contact = body(exchange);
                contact.addProperty("id", nextId++);
                contacts.add(contact);
                send(exchange, 200, withImageUrls(contact.deepCopy(), exchange));
            } else if (update.matches() && method.equals("PUT")) {
                int id = Integer.parseInt(update.group(1));
                int index = indexOf(id);
                if (index < 0) {
                    send(exchange, 404, error("Contact " + id + " not found"));
                    return;
                }
                JsonObject contact = body(exchange);
                contact.addProperty("id", id);
                contacts.set(index, contact);
                send(exchange, 200, withImageUrls(contact.deepCopy(), exchange));
            } else if (path.equals("/api/event") && method.equals("GET")) {
                send(exchange, 200, seed.get("events"));
            } else if (path.equals("/api/important-event") && method.equals("GET")) {
                send(exchange, 200, seed.get("importantEvents"));
            } else if (path.equals("/api/notification") && method.equals("GET")) {
                send(exchange, 200, seed.get("notifications"));
            } else if (path.equals("/api/notification/index-mobile") && method.equals("GET")) {
                send(exchange, 200, seed.get("notificationsMobile"));
            } else if (path.equals("/api/notification/task") && method.equals("GET")) {
                send(exchange, 200, seed.get("tasks"));
            } else {
                send(exchange, 404, error("No such path: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /** Why the call is refused: a missing or unknown bearer token, or a CSRF token unlike the cookie's. */
    private String refusal(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !authTokens.contains(auth.substring(7))) {
            return "Unauthorized";
        }
        String csrf = exchange.getRequestHeaders().getFirst("X-CSRF-Token");
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String csrfCookie = null;
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("_csrf-frontend=")) csrfCookie = p.substring("_csrf-frontend=".length());
            }
        }
        if (csrf == null || !csrf.equals(csrfCookie)) return "CSRF token does not match";
        return null;
    }

    private void refresh(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        String refreshToken = body.has("refresh_token") ? body.get("refresh_token").getAsString() : "";
        if (!refreshTokens.remove(refreshToken)) {
            send(exchange, 401, error("Unknown refresh token"));
            return;
        }
        authTokens.clear();
        String newAuth = UUID.randomUUID().toString();
        String newRefresh = UUID.randomUUID().toString();
        authTokens.add(newAuth);
        refreshTokens.add(newRefresh);
        JsonObject reply = new JsonObject();
        reply.addProperty("auth_token", newAuth);
        reply.addProperty("refresh_token", newRefresh);
        send(exchange, 200, reply);
    }

    private int indexOf(int id) {
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).get("id").getAsInt() == id) return i;
        }
        return -1;
    }

    /** Relative image paths of a contact and its groups become URLs of this server. */
    private JsonObject withImageUrls(JsonObject contact, HttpExchange exchange) {
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        absolutize(contact, base);
        if (contact.has("group") && contact.get("group").isJsonArray()) {
            for (JsonElement g : contact.getAsJsonArray("group")) absolutize(g.getAsJsonObject(), base);
        }
        return contact;
    }

    private static void absolutize(JsonObject item, String base) {
        if (!item.has("image") || item.get("image").isJsonNull()) return;
        String image = item.get("image").getAsString();
        if (image.startsWith("images/")) item.addProperty("image", base + image);
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = name.matches("[\\w.-]+") ? StubServer.class.getResourceAsStream("/images/" + name) : null) {
            if (in == null) {
                send(exchange, 404, error("No image " + name));
                return;
            }
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java ... StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in API at " + server.apiUrl());
    }
}
