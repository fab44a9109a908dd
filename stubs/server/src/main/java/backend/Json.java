// A stand-in for the app's backend, written from the app's callers, for tests and the start command:
// small helpers to read request bodies leniently (the app's DTOs are snake_case, some request classes
// are still missing and may send their Kotlin property names, and query parameters arrive as strings).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {}

    private static JsonElement first(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    /** The first of the keys that holds a value, as a string (null if none). */
    static String str(JsonObject o, String... keys) {
        JsonElement e = first(o, keys);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, int def, String... keys) {
        String s = str(o, keys);
        if (s == null || s.isBlank()) return def;
        return (int) Double.parseDouble(s.trim());
    }

    static double dbl(JsonObject o, double def, String... keys) {
        String s = str(o, keys);
        return s == null || s.isBlank() ? def : Double.parseDouble(s.trim());
    }

    static boolean bool(JsonObject o, boolean def, String... keys) {
        String s = str(o, keys);
        if (s == null || s.isBlank()) return def;
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    /** A list of strings: a JSON array of strings or of objects carrying an id, or one string. */
    static List<String> strs(JsonObject o, String... keys) {
        JsonElement e = first(o, keys);
        List<String> out = new ArrayList<>();
        if (e == null) return out;
        if (!e.isJsonArray()) {
            JsonArray a = new JsonArray();
            a.add(e);
            e = a;
        }
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.isJsonPrimitive()) out.add(x.getAsString());
            else if (x.isJsonObject()) {
                String id = str(x.getAsJsonObject(), "item_id", "itemId", "video_id", "videoId", "id");
                if (id != null) out.add(id);
            }
        }
        return out;
    }

    static JsonArray array(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    static JsonObject merge(JsonObject into, JsonObject extra) {
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) if (!into.has(e.getKey())) into.add(e.getKey(), e.getValue());
        return into;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement je) o.add(k, je);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, v.toString());
        }
        return o;
    }
}
