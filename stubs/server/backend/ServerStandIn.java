/*
 * Stand-in for the app's own server, which can't be had here: a small working server on the JDK's
 * HttpServer, on this machine, serving the two calls of ApiInterface. It holds the accounts that it
 * is started with, logs a user in only when email and password match, and keeps each score sent
 * with a token (HTTP Basic credentials) that matches an account.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerStandIn {

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final List<JsonObject> scores = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Each account is EMAIL:PASSWORD:FIRSTNAME:LASTNAME */
    public ServerStandIn(int port, String... accountList) throws IOException {
        for (String account : accountList) {
            String[] parts = account.split(":", 4);
            JsonObject user = new JsonObject();
            user.addProperty("email", parts[0]);
            user.addProperty("password", parts[1]);
            user.addProperty("firstName", parts[2]);
            user.addProperty("lastName", parts[3]);
            accounts.put(parts[0], user);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/users/login", exchange -> answer(exchange, login(read(exchange))));
        server.createContext("/scores", exchange -> answer(exchange,
                addScore(read(exchange), exchange.getRequestHeaders().getFirst("Authorization"))));
        server.start();
    }

    public List<JsonObject> scores() {
        return scores;
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject login(JsonObject body) {
        JsonObject account = account(text(body, "email"), text(body, "password"));
        if (account == null) {
            return reply("FAILURE", "Invalid email or password", null);
        }
        return reply("SUCCESS", "Logged in", account);
    }

    private JsonObject addScore(JsonObject score, String authorization) {
        JsonObject account = null;
        if (authorization != null && authorization.startsWith("Basic ")) {
            String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)),
                    StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            if (colon > 0) {
                account = account(credentials.substring(0, colon), credentials.substring(colon + 1));
            }
        }
        if (account == null) {
            return reply("UNAUTHORIZED", "Invalid token", null);
        }
        scores.add(score);
        return reply("SUCCESS", "Score added", score);
    }

    private JsonObject account(String email, String password) {
        JsonObject account = email == null ? null : accounts.get(email);
        return account != null && account.get("password").getAsString().equals(password) ? account : null;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject reply(String status, String message, JsonObject response) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.add("response", response);
        return reply;
    }

    private JsonObject read(HttpExchange exchange) {
        JsonObject body = gson.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        return body == null ? new JsonObject() : body;
    }

    private void answer(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
