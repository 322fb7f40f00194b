package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP server (the platform API under /platform-api/app, the offline-store API
 * under /ywzc-offline-store, the image upload and the update APK), which can't be had here: a small
 * working replacement on the JDK's HttpServer, bound to 127.0.0.1, with its state in memory (Db).
 * Run alone: `java standin.Server [port]`; it prints its address and every SMS code it sends.
 */
public class Server {

    /** Answers one request; the returned object is sent as JSON (a byte[] is sent as it is). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Db db = new Db();

    /** The offline-store API and its state (store applications, bindings, agents). */
    public StoreApi store;

    /**
     * Paths (ending) that a test's own call makes fail as a broken network or server would: HTTP 500 with
     * an empty body. Empty unless a test adds to it.
     */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    /** Paths (ending) that a test's own call makes answer body code 500 and no data. Empty unless set. */
    public final Set<String> refusing = ConcurrentHashMap.newKeySet();

    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private HttpServer http;

    public static Server start(int port) throws IOException {
        Server server = new Server();
        PlatformApi.register(server);
        StoreApi.register(server);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("eshop server stand-in on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Registers a handler for METHOD and a path pattern whose `{name}` segments are read with
     * Req.get(name). Segments are matched one by one, empty ones included (a path may hold `//`).
     */
    public void route(String method, String pattern, Handler handler) {
        routes.put(method + " " + pattern, handler);
    }

    /** The reply envelope the app's beans read: code, msg and data. */
    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Req req = new Req(exchange, db);
        if (failing.stream().anyMatch(req.path::endsWith)) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        Object reply;
        int status = 200;
        try {
            Handler handler = match(req);
            if (refusing.stream().anyMatch(req.path::endsWith)) {
                reply = reply(500, "服务繁忙，请稍后再试", null);
            } else if (handler == null) {
                status = 404;
                reply = reply(404, "no such endpoint: " + req.method + " " + req.path, null);
            } else {
                reply = handler.handle(req);
            }
        } catch (Req.Unauthorized e) {
            reply = reply(401, "登录已失效，请重新登录", null);
        } catch (Exception e) {
            e.printStackTrace();
            reply = reply(500, String.valueOf(e), null);
        }
        boolean bytes = reply instanceof byte[];
        byte[] out = bytes ? (byte[]) reply : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                bytes ? "application/octet-stream" : "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private Handler match(Req req) {
        String[] path = req.path.split("/", -1);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] key = route.getKey().split(" ", 2);
            String[] pattern = key[1].split("/", -1);
            if (!key[0].equals(req.method) || pattern.length != path.length) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            boolean same = true;
            for (int i = 0; i < path.length && same; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    vars.put(pattern[i].substring(1, pattern[i].length() - 1), req.decode(path[i]));
                } else {
                    same = pattern[i].equals(path[i]);
                }
            }
            if (same) {
                req.vars.putAll(vars);
                return route.getValue();
            }
        }
        return null;
    }
}
