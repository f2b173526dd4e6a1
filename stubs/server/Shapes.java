// Stand-in for the app's HTTP backend (which can't be had): the field lists of the app's response
// classes (data/shapes.txt, one class a line, "Name field:Type ..."), so that every answer carries
// each field a non-null Kotlin property needs, with a plain empty value (or the class's own default,
// written "field:Type=value") where the handler sets none.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Shapes {
    private static final Map<String, LinkedHashMap<String, String>> SHAPES = new HashMap<>();

    static {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(Store.open("shapes.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] parts = line.split("\\s+");
                LinkedHashMap<String, String> fields = new LinkedHashMap<>();
                if (parts[0].contains("=")) {
                    String[] alias = parts[0].split("=");
                    SHAPES.put(alias[0], SHAPES.get(alias[1]));
                    continue;
                }
                for (int k = 1; k < parts.length; k++) {
                    int c = parts[k].indexOf(':');
                    fields.put(parts[k].substring(0, c), parts[k].substring(c + 1));
                }
                SHAPES.put(parts[0], fields);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Shapes() {
    }

    /** An object of the named class with every field at its empty value. */
    public static JsonObject make(String type) {
        return make(type, 0);
    }

    /** make(type) with the given pairs set over the empty values. */
    public static JsonObject make(String type, Object... kv) {
        JsonObject j = make(type, 0);
        for (int k = 0; k + 1 < kv.length; k += 2) j.put((String) kv[k], kv[k + 1]);
        return j;
    }

    private static JsonObject make(String type, int depth) {
        JsonObject j = new JsonObject();
        Map<String, String> fields = SHAPES.get(type);
        if (fields == null) return j;
        for (Map.Entry<String, String> f : fields.entrySet()) j.put(f.getKey(), empty(f.getValue(), depth + 1));
        return j;
    }

    static Object empty(String t, int depth) {
        int eq = t.indexOf('=');
        if (eq > 0) return Json.parse(t.substring(eq + 1));
        if (t.endsWith("?")) return null;
        if (t.equals("String")) return "";
        if (t.equals("Int") || t.equals("Long") || t.equals("Short") || t.equals("Byte")) return 0;
        if (t.equals("Double") || t.equals("Float")) return 0.0;
        if (t.equals("Boolean")) return false;
        if (t.equals("Any")) return 0;
        if (t.equals("PlayHand")) return 0;
        if (t.startsWith("Map") || t.startsWith("HashMap")) return new JsonObject();
        if (t.startsWith("List<") || t.startsWith("ArrayList") || t.startsWith("MutableList") || t.startsWith("Array")
                || t.endsWith("Array")) return new ArrayList<>();
        if (depth > 6 || !SHAPES.containsKey(t)) return new JsonObject();
        return make(t, depth);
    }
}
