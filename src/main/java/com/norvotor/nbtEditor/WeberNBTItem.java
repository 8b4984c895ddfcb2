package com.norvotor.nbtEditor;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.inventory.ItemStack;

/**
 * Hands each read and write to an NBTItem of the stack last given to reloadItem. Built with null,
 * it holds no stack until reloadItem is called.
 */
public class WeberNBTItem {
    private NBTItem nbtItem;

    public WeberNBTItem(ItemStack im) {
        if (im != null) {
            reloadItem(im);
        }
    }

    public void reloadItem(ItemStack im) {
        nbtItem = new NBTItem(im);
    }

    public String getString(String key) {
        return nbtItem.getString(key);
    }

    public void setString(String key, String value) {
        nbtItem.setString(key, value);
    }

    public Double getDouble(String key) {
        return nbtItem.getDouble(key);
    }

    public void applyNBT(ItemStack im) {
        nbtItem.applyNBT(im);
    }
}
