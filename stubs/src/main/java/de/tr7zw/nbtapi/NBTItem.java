/*
 * Stand-in for NBT-API's NBTItem: reads and writes an item's NBT tags. It works on a copy of the
 * item's tags; applyNBT writes them onto a stack. Air holds no tags, so it is refused.
 */
package de.tr7zw.nbtapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
    private final Map<String, Object> tags;

    public NBTItem(ItemStack item) {
        if (item == null || "AIR".equals(item.getType())) {
            throw new NullPointerException("An NBTItem needs an item that is not air");
        }
        tags = new HashMap<>(item.getTags());
    }

    /** The string under key, or null when there is none. */
    public String getString(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : null;
    }

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    /** The double under key, or 0 when there is none. */
    public Double getDouble(String key) {
        Object value = tags.get(key);
        return value instanceof Double ? (Double) value : 0d;
    }

    public void setDouble(String key, Double value) {
        tags.put(key, value);
    }

    public void applyNBT(ItemStack item) {
        item.getTags().clear();
        item.getTags().putAll(tags);
    }
}
