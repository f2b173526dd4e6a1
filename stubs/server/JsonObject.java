// Stand-in for the app's HTTP backend (which can't be had): a JSON object with fluent setters and
// typed getters, used for seed records and for answers.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonObject extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public JsonObject() {
    }

    public JsonObject(Map<String, Object> m) {
        super(m);
    }

    public static JsonObject of(Object... kv) {
        JsonObject j = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) j.put((String) kv[k], kv[k + 1]);
        return j;
    }

    /** Wraps a parsed JSON object (or returns it if it already is one). */
    @SuppressWarnings("unchecked")
    public static JsonObject wrap(Object o) {
        if (o instanceof JsonObject) return (JsonObject) o;
        return o instanceof Map ? new JsonObject((Map<String, Object>) o) : new JsonObject();
    }

    public JsonObject with(String k, Object v) {
        put(k, v);
        return this;
    }

    public String str(String k) {
        Object v = get(k);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v.toString();
    }

    public long lng(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int integer(String k) {
        return (int) lng(k);
    }

    public double dbl(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? 0 : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean bool(String k) {
        Object v = get(k);
        if (v instanceof Boolean) return (Boolean) v;
        return lng(k) != 0 || "true".equals(v);
    }

    @SuppressWarnings("unchecked")
    public List<Object> list(String k) {
        Object v = get(k);
        if (v instanceof List) return (List<Object>) v;
        List<Object> l = new ArrayList<>();
        put(k, l);
        return l;
    }

    public List<JsonObject> objs(String k) {
        List<JsonObject> out = new ArrayList<>();
        for (Object o : list(k)) out.add(wrap(o));
        return out;
    }

    public JsonObject obj(String k) {
        Object v = get(k);
        if (v instanceof JsonObject) return (JsonObject) v;
        JsonObject j = wrap(v);
        put(k, j);
        return j;
    }
}
