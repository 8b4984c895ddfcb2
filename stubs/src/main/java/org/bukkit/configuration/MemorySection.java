/*
 * Stand-in for the Bukkit API's MemorySection: a section over the maps that SnakeYAML reads. A key
 * absent here is read from the same place in the defaults, if there are any; a value of the wrong
 * kind reads as 0, false or null.
 */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map;
    private final String path;
    protected MemorySection defaults;

    protected MemorySection(Map<?, ?> map, String path, MemorySection defaults) {
        this.map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            this.map.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        this.path = path;
        this.defaults = defaults;
    }

    @Override
    public String getCurrentPath() {
        return path;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String key) {
        if (key.isEmpty()) {
            return this;
        }
        MemorySection childDefaults = defaults == null ? null : (MemorySection) defaults.getConfigurationSection(key);
        Object value = map.get(key);
        if (value instanceof Map) {
            return new MemorySection((Map<?, ?>) value, path.isEmpty() ? key : path + "." + key, childDefaults);
        }
        return value == null ? childDefaults : null;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        // deep is ignored here, whereas Bukkit with deep true also lists every nested key as a
        // dotted path.
        return new LinkedHashSet<>(map.keySet());
    }

    private Object get(String key) {
        // Keys are looked up as they stand, so a dotted path such as a.b finds nothing, whereas
        // Bukkit's MemorySection walks it through the nested sections.
        Object value = map.get(key);
        return value == null && defaults != null ? defaults.get(key) : value;
    }

    @Override
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public double getDouble(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    @Override
    public List<String> getStringList(String key) {
        Object value = get(key);
        List<String> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (element instanceof String || element instanceof Number || element instanceof Boolean) {
                    list.add(String.valueOf(element));
                }
            }
        }
        return list;
    }
}
