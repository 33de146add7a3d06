// Stand-in for Bukkit's ConfigurationSection: nested keys and values, reached by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Null when the path is absent. */
    public Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) return values.get(path);
        Object child = values.get(path.substring(0, dot));
        return child instanceof ConfigurationSection section ? section.get(path.substring(dot + 1)) : null;
    }

    /** A null value removes the key. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) values.remove(path);
            else values.put(path, value);
            return;
        }
        Object child = values.get(path.substring(0, dot));
        if (!(child instanceof ConfigurationSection)) {
            if (value == null) return;
            child = new ConfigurationSection();
            values.put(path.substring(0, dot), child);
        }
        ((ConfigurationSection) child).set(path.substring(dot + 1), value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /** 0 when the path is absent or holds no number. */
    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : null;
    }

    public ItemStack getItemStack(String path) {
        return get(path) instanceof ItemStack item ? item : null;
    }

    /** Null when the path holds no section. */
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection section ? section : null;
    }

    /** The keys of this section; deep adds the dotted paths of all nested keys. */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof ConfigurationSection section) {
                for (String key : section.getKeys(true)) keys.add(entry.getKey() + "." + key);
            }
        }
        return keys;
    }

    /** Reads a tree of plain maps and lists, turning serialized items back into ItemStacks. */
    protected void read(Map<?, ?> map) {
        for (Map.Entry<?, ?> entry : map.entrySet()) values.put(String.valueOf(entry.getKey()), fromPlain(entry.getValue()));
    }

    /** This section as a tree of plain maps and lists, with ItemStacks serialized. */
    protected Map<String, Object> toPlain() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, toPlain(value)));
        return map;
    }

    private static Object fromPlain(Object value) {
        if (value instanceof Map<?, ?> map) {
            if ("org.bukkit.inventory.ItemStack".equals(map.get("=="))) return ItemStack.deserialize((Map<String, Object>) map);
            ConfigurationSection section = new ConfigurationSection();
            section.read(map);
            return section;
        }
        if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>();
            for (Object element : list) copy.add(fromPlain(element));
            return copy;
        }
        return value;
    }

    private static Object toPlain(Object value) {
        if (value instanceof ConfigurationSection section) return section.toPlain();
        if (value instanceof ItemStack item) return item.serialize();
        if (value instanceof List<?> list) {
            List<Object> copy = new ArrayList<>();
            for (Object element : list) copy.add(toPlain(element));
            return copy;
        }
        return value;
    }
}
