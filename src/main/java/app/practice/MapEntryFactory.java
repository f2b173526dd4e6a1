package app.practice;

import java.util.AbstractMap;
import java.util.Map;

/** Map entries for MapBuilder (Map.entry needs API 30; the app runs from API 24). */
final class MapEntryFactory {
    private MapEntryFactory() {
    }

    static <K, V> Map.Entry<K, V> of(K key, V value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    static <K, V> Map.Entry<K, V> entry(K key, V value) {
        return of(key, value);
    }
}
