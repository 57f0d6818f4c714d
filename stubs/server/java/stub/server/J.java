// Backend stand-in: JSON helpers (Gson tree) for the answers' envelope and fields.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class J {
    private J() {
    }

    /** {"isok":"1","msg":msg,"result":result}; result left out when null. */
    static JsonObject ok(String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("isok", "1");
        o.addProperty("msg", msg);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    static JsonObject ok(JsonElement result) {
        return ok("", result);
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("isok", "0");
        o.addProperty("msg", msg);
        return o;
    }

    /** Field as text; "" when absent or null. */
    static String s(JsonObject o, String f) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String f) {
        try {
            return Double.parseDouble(s(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String f) {
        return (int) Math.round(d(o, f));
    }

    static JsonArray a(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || !e.isJsonArray()) {
            JsonArray arr = new JsonArray();
            if (o != null) {
                o.add(f, arr);
            }
            return arr;
        }
        return e.getAsJsonArray();
    }

    static List<JsonObject> list(JsonArray arr) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : arr) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Object from name/value pairs; values become JSON text except JsonElements. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[k], (JsonElement) v);
            } else {
                o.add((String) kv[k], new JsonPrimitive(v == null ? "" : String.valueOf(v)));
            }
        }
        return o;
    }

    /** A copy of the named fields of src, each as text. */
    static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            JsonElement e = src.get(f);
            if (e != null && (e.isJsonArray() || e.isJsonObject())) {
                o.add(f, e.deepCopy());
            } else {
                o.addProperty(f, s(src, f));
            }
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonArray strs(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) {
            a.add(s);
        }
        return a;
    }

    /** Money as text without a trailing ".0". */
    static String money(double v) {
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
