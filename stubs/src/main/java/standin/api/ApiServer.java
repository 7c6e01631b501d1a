// API stand-in: a small HTTP server answering the app's API paths from seeded in-memory data (replaces the real API server).
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    /** Status of the answer to a missing or replaced token. */
    public static final int TOKEN_INVALID = 2;

    /** Every route group. */
    static final List<Routes> ROUTES = List.of(
            new AccountRoutes(),
            new BookRoutes(),
            new DubbingRoutes(),
            new HomeRoutes(),
            new LiveRoutes(),
            new MineRoutes(),
            new StartRoutes(),
            new VipRoutes()
    );

    /** Answers one request: returns the result (wrapped as status 0) or an {@link Answer}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A complete answer: {"status":..,"msg":..,"result":..}. */
    public static final class Answer {
        final int status;
        final String msg;
        final Object result;

        Answer(int status, String msg, Object result) {
            this.status = status;
            this.msg = msg;
            this.result = result;
        }
    }

    /** Thrown from any depth of a handler to answer with a failure. */
    public static final class Fail extends RuntimeException {
        final Answer answer;

        public Fail(int status, String msg) {
            super(msg);
            answer = new Answer(status, msg, null);
        }
    }

    public static Answer ok(Object result) {
        return new Answer(0, "ok", result);
    }

    public static Answer fail(int status, String msg) {
        return new Answer(status, msg, null);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store = new Store();
    private final Files files = new Files();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private standin.ws.LiveChatServer chat;

    private ApiServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port): seed users.json, then every route group; the live chat websocket listens on port + 1. */
    public static ApiServer start(int port) {
        try {
            ApiServer api = new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            api.store.load("users");
            for (Routes routes : ROUTES) routes.register(api);
            api.http.createContext("/", api::serve);
            api.http.start();
            api.chat = standin.ws.LiveChatServer.start(api.store, api.port() + 1);
            return api;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the handler of one path (matched by path alone, whatever the host). */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public Store store() {
        return store;
    }

    /** Keeps data as a served file, like an upload, and returns its path ("/files/..."). */
    public String keepFile(String name, byte[] data) throws IOException {
        return "/files/" + files.keep(name, data).getName();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        chat.close();
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + api.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> params = new LinkedHashMap<>();
            Map<String, File> uploads = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, uploads);
            } else if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            System.out.println("[api] " + ex.getRequestMethod() + " " + path + " " + params
                    + (uploads.isEmpty() ? "" : " files=" + uploads.keySet()));

            if (path.startsWith("/files/")) {
                byte[] data = files.bytes(path.substring("/files/".length()));
                if (data == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, Files.contentType(path), data);
                }
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Answer answer;
            try {
                Object result = handler.handle(new Req(ex.getRequestMethod(), path, params, uploads, store));
                answer = result instanceof Answer ? (Answer) result : ok(result);
            } catch (Fail f) {
                answer = f.answer;
            }
            JsonObject json = new JsonObject();
            json.addProperty("status", answer.status);
            json.addProperty("msg", answer.msg);
            json.add("result", answer.result == null ? JsonNull.INSTANCE : GSON.toJsonTree(answer.result));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, List<String>> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    /** Splits a multipart/form-data body: parts with a filename are kept as files, others become parameters. */
    private void parseMultipart(byte[] body, String type, Map<String, List<String>> params, Map<String, File> uploads)
            throws IOException {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) boundary = piece.substring("boundary=".length()).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    uploads.put(name, files.keep(filename, data));
                } else {
                    params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
