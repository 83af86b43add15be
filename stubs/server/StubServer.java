/*
 * Stand-in for the app's backend: a small HTTP server (JDK HttpServer + Gson) that answers every
 * path in BaseNetWorkAllApi from in-memory state loaded from a seed JSON file. Every reply is
 * {"code":0,"msg":..,"data":..}; a refusal is a non-zero code with a message, and an unknown or
 * missing token is 1001. Requests change the state and later requests see the change.
 *
 * Standalone, from the project root (GSON = the gson 2.10.1 jar, e.g. under ~/.m2):
 *   javac -d /tmp/stub-server -cp $GSON stubs/com/tencent/RxRetrofitHttp/api/BaseNetWorkAllApi.java stubs/server/*.java
 *   java -cp /tmp/stub-server:$GSON -Dstub.port=8080 -Dstub.seed=stubs/server/seed.json server.StubServer
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    /** One path's work: returns the reply's data (a JsonElement) or a Reply with its own msg. */
    interface Route {
        Object handle(Req r);
    }

    /** A successful reply with a message other than the default. */
    static final class Reply {
        final String msg;
        final JsonElement data;

        Reply(String msg, JsonElement data) {
            this.msg = msg;
            this.data = data;
        }
    }

    static Reply ok(String msg, JsonElement data) {
        return new Reply(msg, data);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();
    private final State state;
    private final HttpServer http;

    private StubServer(int port, String seedPath) throws IOException {
        state = new State(seedPath);
        UserRoutes.register(this, state);
        MineRoutes.register(this, state);
        ShopRoutes.register(this, state);
        CircleRoutes.register(this, state);
        GroupRoutes.register(this, state);
        FeedRoutes.register(this, state);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port, String seedPath) {
        try {
            return new StubServer(port, seedPath);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(System.getProperty("stub.port", "8080"));
        String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
        StubServer s = start(port, seed);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/ (seed " + seed + ")");
    }

    /** Registers a path; a null path (a constant the app does not define) is skipped. */
    void on(String path, Route route) {
        if (path != null) routes.put(path.startsWith("/") ? path.substring(1) : path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            Req req = new Req(ex, state);
            Route route = routes.get(req.path);
            if (route == null) {
                status = 404;
                reply.addProperty("code", 404);
                reply.addProperty("msg", "没有这个接口: " + req.path);
                reply.add("data", JsonNull.INSTANCE);
            } else {
                Object out;
                // One request at a time sees and changes the state.
                synchronized (state) {
                    out = route.handle(req);
                }
                Reply r = out instanceof Reply ? (Reply) out : new Reply("success", (JsonElement) out);
                reply.addProperty("code", 0);
                reply.addProperty("msg", r.msg);
                reply.add("data", r.data == null ? JsonNull.INSTANCE : r.data);
            }
        } catch (Req.Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            status = 500;
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器错误: " + e);
            reply.add("data", JsonNull.INSTANCE);
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
