/*
 * Stand-in for the app's backend (part of the replacement server in stubs/server): the in-memory
 * state. Everything the server knows is loaded from the seed JSON file at start (the region tree
 * from the app's assets/city.json, setting stub.regions), kept as Gson trees, and changed by
 * requests; nothing is written back to disk.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class State {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** The whole seed: every top-level key is a list of records, except "settings". */
    final JsonObject root;
    /** token -> user id; seeded from "sessions" and filled by sign-in. */
    final Map<String, Integer> sessions = new HashMap<>();
    /** Uploaded files by the name the server gave them. */
    final Map<String, byte[]> files = new HashMap<>();
    /** The user who signed in last, for the few requests the app sends without a token. */
    Integer lastUserId;
    /** Where the next batch of recommended circles starts ("换一批" moves it on). */
    int recommendCursor;

    State(String seedPath) {
        root = read(seedPath).getAsJsonObject();
        // The region tree is the app's own city picker data, so both know the same places.
        root.add("regions", read(System.getProperty("stub.regions", "src/main/assets/city.json")));
        if (!root.has("settings")) root.add("settings", new JsonObject());
        for (JsonElement s : list("sessions")) {
            JsonObject o = s.getAsJsonObject();
            sessions.put(o.get("token").getAsString(), o.get("userId").getAsInt());
            lastUserId = o.get("userId").getAsInt();
        }
        // Seed records may give "daysAgo" instead of a time, so "today" and "yesterday" figures
        // stay meaningful whatever day the server starts.
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                if (!r.isJsonObject()) continue;
                JsonObject o = r.getAsJsonObject();
                if (o.has("daysAgo")) {
                    long t = System.currentTimeMillis() - o.remove("daysAgo").getAsLong() * 86400000L;
                    o.addProperty("createTime", format(t));
                }
            }
        }
    }

    private static JsonElement read(String path) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    JsonObject settings() {
        return root.getAsJsonObject("settings");
    }

    String setting(String key, String def) {
        JsonElement e = settings().get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    int settingInt(String key, int def) {
        return Integer.parseInt(setting(key, String.valueOf(def)));
    }

    /** The named list of records, created empty when the seed has none. */
    JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) if (p.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String name, Predicate<JsonObject> p) {
        for (JsonObject o : all(name)) if (p.test(o)) return o;
        return null;
    }

    /** The record whose key equals value, compared as text, so 5 and "5" match. */
    JsonObject find(String name, String key, Object value) {
        if (value == null) return null;
        String v = value.toString();
        return first(name, o -> v.equals(str(o, key)));
    }

    JsonObject add(String name, JsonObject record) {
        if (!record.has("id")) record.addProperty("id", nextId(name));
        list(name).add(record);
        return record;
    }

    boolean remove(String name, Predicate<JsonObject> p) {
        JsonArray a = list(name);
        boolean removed = false;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (p.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    int nextId(String name) {
        int max = 0;
        for (JsonObject o : all(name)) max = Math.max(max, num(o, "id"));
        return max + 1;
    }

    JsonObject user(Object id) {
        return find("users", "id", id);
    }

    String newToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        lastUserId = userId;
        return token;
    }

    // ---- small helpers over Gson objects ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dec(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    static JsonArray ints(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static boolean contains(JsonArray a, Object v) {
        for (JsonElement e : a) if (e.getAsString().equals(v.toString())) return true;
        return false;
    }

    static void removeValue(JsonArray a, Object v) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(v.toString())) a.remove(i);
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    /** The date part of a stored time: "2024-05-01 10:00:00" gives "2024-05-01". */
    static String day(String time) {
        return time == null ? "" : time.split(" ")[0];
    }

    static String today(int minusDays) {
        return day(format(System.currentTimeMillis() - minusDays * 86400000L));
    }

    /** One page of items; page counts from 1 unless zeroBased. */
    static <T> List<T> page(List<T> items, int page, int size, boolean zeroBased) {
        int from = (zeroBased ? page : page - 1) * size;
        if (from < 0 || size <= 0 || from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

}
