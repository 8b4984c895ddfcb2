/*
 * Stand-in for the Bukkit API's ItemStack. An item of type AIR is an empty slot and has no meta.
 * The item's NBT tags live here too, for the NBT-API stand-in to read and write.
 */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final String type;
    private ItemMeta meta;
    private final Map<String, Object> tags = new HashMap<>();

    public ItemStack(String type) {
        this.type = type;
        this.meta = "AIR".equals(type) ? null : new ItemMeta();
    }

    public String getType() {
        return type;
    }

    /** A copy: changes reach the item only through setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    /** The stand-in's NBT tags, for de.tr7zw.nbtapi.NBTItem. */
    public Map<String, Object> getTags() {
        return tags;
    }
}
