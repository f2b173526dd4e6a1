/*
 * Non-instantiable helper; mapOf passes an existing entry array to of, which builds the map.
 */
package app.practice;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Read-only maps from entries, in their order (Map.ofEntries needs API 30). */
final class MapBuilder {
    private MapBuilder() {
    }

    @SafeVarargs
    static <K, V> Map<K, V> of(Map.Entry<K, V>... entries) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : entries) {
            // A repeated key keeps its first position but takes the last value, since put replaces
            // the value in place.
            map.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(map);
    }

    static <K, V> Map<K, V> mapOf(Map.Entry<K, V>[] entries) {
        return of(entries);
    }
}
