// Stand-in for Bukkit's PersistentDataContainer: values kept on an item under namespaced keys.
package org.bukkit.persistence;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<String, Object> values;

    public PersistentDataContainer() {
        this(Map.of());
    }

    /** A container holding a copy of the given values, by key as "namespace:key". */
    public PersistentDataContainer(Map<String, Object> values) {
        this.values = new TreeMap<>(values);
    }

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        values.put(key.toString(), value);
    }

    /** Null when the key is absent. */
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        return (C) values.get(key.toString());
    }

    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return values.containsKey(key.toString());
    }

    public void remove(NamespacedKey key) {
        values.remove(key.toString());
    }

    /** A copy of the values, by key as "namespace:key". */
    public Map<String, Object> serialize() {
        return new TreeMap<>(values);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PersistentDataContainer container && values.equals(container.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
