/*
 * Stand-in for the app's backend (part of the replacement server in stubs/server): one request.
 * Parameters from the query string, a url-encoded form, multipart fields or the keys of a JSON
 * body are read the same way; multipart file parts are kept by part name. The token comes from
 * the "token" header. Route code fails with Fail, which the server turns into a non-zero code.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    /** A refused request: the reply carries this code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Codes the app reads: 1001 sends it back to sign-in; 1 is any other refusal. */
    static final int NOT_SIGNED_IN = 1001;
    static final int REFUSED = 1;

    static Fail fail(String msg) {
        return new Fail(REFUSED, msg);
    }

    final String path;
    final String token;
    final Map<String, String> params = new HashMap<>();
    /** Multipart file parts: part name -> [original file name, bytes]. */
    final Map<String, Object[]> files = new HashMap<>();
    private final State state;

    Req(HttpExchange ex, State state) throws IOException {
        this.state = state;
        String p = ex.getRequestURI().getPath();
        this.path = p.startsWith("/") ? p.substring(1) : p;
        this.token = ex.getRequestHeaders().getFirst("token");
        readForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            readMultipart(body, type);
        } else if (type.contains("json") || startsWithBrace(body)) {
            readJson(new String(body, StandardCharsets.UTF_8));
        } else {
            readForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    // ---- parameters ----

    String str(String key) {
        return params.get(key);
    }

    String str(String key, String def) {
        String v = params.get(key);
        return v == null ? def : v;
    }

    /** A required field: missing or blank answers a non-zero code naming the field. */
    String need(String key) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) throw fail(key + "不能为空");
        return v.trim();
    }

    int num(String key, int def) {
        String v = params.get(key);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw fail(key + "格式错误");
        }
    }

    int needNum(String key) {
        need(key);
        return num(key, 0);
    }

    // ---- the caller ----

    /** The signed-in caller; an unknown or missing token answers 1001. */
    JsonObject user() {
        Integer id = token == null ? null : state.sessions.get(token);
        JsonObject u = id == null ? null : state.user(id);
        if (u == null) throw new Fail(NOT_SIGNED_IN, "登录已过期，请重新登录");
        return u;
    }

    /**
     * For requests the app sends without the token header: the token if there is one, else the
     * access_token field, else the user id the request names, else the user who signed in last.
     */
    JsonObject caller(String idKey) {
        if (token != null) return user();
        String t = str("access_token");
        if (t != null && state.sessions.containsKey(t)) return state.user(state.sessions.get(t));
        if (idKey != null && str(idKey) != null) {
            JsonObject u = state.user(str(idKey));
            if (u == null) throw fail("用户不存在");
            return u;
        }
        if (state.lastUserId != null) return state.user(state.lastUserId);
        throw new Fail(NOT_SIGNED_IN, "请先登录");
    }

    /** Like caller, but nobody (null) instead of 1001 when no user can be told. */
    JsonObject callerOrNull(String idKey) {
        try {
            return caller(idKey);
        } catch (Fail f) {
            return null;
        }
    }

    // ---- body readers ----

    private void readForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void readJson(String s) {
        if (s.trim().isEmpty()) return;
        JsonElement e = JsonParser.parseString(s);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
            JsonElement v = kv.getValue();
            if (v.isJsonNull()) continue;
            params.put(kv.getKey(), v.isJsonPrimitive() ? plain(v.getAsString()) : v.toString());
        }
    }

    /** Gson writes a Kotlin Int held as Any as 5, but a Double as 5.0; ids read the same either way. */
    private static String plain(String s) {
        return s.matches("-?\\d+\\.0") ? s.substring(0, s.length() - 2) : s;
    }

    private void readMultipart(byte[] body, String type) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) files.put(name, new Object[]{fileName, data});
                else params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static boolean startsWithBrace(byte[] body) {
        for (byte b : body) {
            if (b == ' ' || b == '\n' || b == '\r' || b == '\t') continue;
            return b == '{';
        }
        return false;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
