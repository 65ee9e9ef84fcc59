// Part of the stand-in for the app's server (stubs/backend), not the real server: see ShipBackend.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which can't be had here (not the real server): a small in-memory HTTP server on a
 * free port of 127.0.0.1, started by the launcher and by the tests. Only the endpoints the app's jobs call, answering
 * in the envelope the app reads (CommonResponse: code, mesg, data). What it returns comes from what was sent before.
 */
public class ShipBackend {
    static final String SUCCESS = "HL0200000000";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One call: its query parameters, JSON body (or null), multipart file bytes (or null) and the caller's account. */
    public static class Call {
        public final Map<String, String> query = new HashMap<>();
        public JsonElement body;
        public byte[] file;
        public String fileName;
        public Store.Account account;
        /** The Authorization header as sent. */
        public String token;

        public String q(String name) {
            return query.get(name);
        }

        public JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public String s(String name) {
            JsonObject o = obj();
            if (o.has(name) && !o.get(name).isJsonNull()) {
                return o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : o.get(name).toString();
            }
            return query.get(name);
        }
    }

    /** Thrown by an endpoint to answer with an error code and message. */
    public static class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An endpoint's answer with its own success message (the app toasts mesg on success too). */
    public static class Said {
        final String message;
        final Object data;

        public Said(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    public interface Endpoint {
        Object handle(Call call);
    }

    final HttpServer server;
    public final Store store = new Store();
    final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    /** Paths answered without a logged-in token. */
    final java.util.Set<String> open = new java.util.HashSet<>();

    private ShipBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "ship-backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        Endpoints.register(this);
    }

    public static ShipBackend start() throws IOException {
        ShipBackend backend = new ShipBackend();
        backend.server.start();
        backend.store.baseUrl = backend.url();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL the app's host setting takes, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    void open(String path, Endpoint endpoint) {
        on(path, endpoint);
        open.add(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Call call = new Call();
        parseQuery(exchange.getRequestURI().getRawQuery(), call.query);
        byte[] raw = readAll(exchange.getRequestBody());
        Integer fault = store.faults.remove(path);
        if (fault != null) {
            send(exchange, fault, new byte[0], "application/json");
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Multipart.read(raw, type, call);
        } else if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseQuery(text, call.query);
            else call.body = JsonParser.parseString(text);
        }
        Endpoint endpoint = endpoints.get(path);
        if (path.startsWith("files/")) {
            byte[] bytes = store.file(path.substring(6));
            String name = String.valueOf(store.fileName(path.substring(6))).toLowerCase();
            String mime = name.endsWith(".png") ? "image/png" : name.endsWith(".json") || name.endsWith(".txt")
                    ? "text/plain" : "image/jpeg";
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (bytes != null && range != null && range.startsWith("bytes=")) {
                // a part of the file, as a downloader resuming or probing the length asks for it
                String[] ends = range.substring(6).split("-", 2);
                int from = Integer.parseInt(ends[0]);
                int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                send(exchange, 206, java.util.Arrays.copyOfRange(bytes, from, to + 1), mime);
                return;
            }
            send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, mime);
            return;
        }
        if (endpoint == null) {
            send(exchange, 404, envelope("404", "no such endpoint: " + path, null), "application/json");
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        call.account = store.accountByToken(auth);
        call.token = auth;
        if (call.account == null && !open.contains(path)) {
            send(exchange, 401, envelope("401", "未登录或登录已过期", null), "application/json");
            return;
        }
        byte[] answer;
        try {
            synchronized (store) {
                Object result = endpoint.handle(call);
                answer = result instanceof Said ? envelope(SUCCESS, ((Said) result).message, ((Said) result).data)
                        : envelope(SUCCESS, "成功", result);
            }
        } catch (Refusal refusal) {
            answer = envelope(refusal.code, refusal.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope("HL0500000000", "服务器内部错误: " + e, null), "application/json");
            return;
        }
        send(exchange, 200, answer, "application/json");
    }

    private byte[] envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("mesg", message);
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
