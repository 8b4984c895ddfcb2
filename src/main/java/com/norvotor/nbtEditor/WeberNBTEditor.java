/*
 * Reads and writes values in an item stack's NBT data through the NBTAPI library.
 * initWeberNBTEditor must run before the helpers that use the shared static weberNBTItem. Each of
 * those helpers calls reloadItem on that one instance with the given stack, then reads, or writes
 * and applies the result back to the stack. Converting to or from WeberRPGItem carries only the
 * id, under weber_id.
 */
package com.norvotor.nbtEditor;

import com.norvotor.config.weberConfig;
import com.norvotor.item.WeberRPGItem;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.inventory.ItemStack;

public class WeberNBTEditor {
    public static WeberNBTItem weberNBTItem;

    public static boolean hasNBTAPI = true;

    /**
     * Only an Exception from the constructor is caught here, clearing hasNBTAPI; an Error passes
     * to the caller, which in the plugin's onEnable catches Throwable.
     */
    public static void initWeberNBTEditor() {
        try {
            weberNBTItem = new WeberNBTItem(null);
        } catch (Exception e) {
            weberConfig.showPublicMsg("警告!前置NBTAPI插件未正常工作！插件部分功能受限！");
            hasNBTAPI = false;
        }
    }

    public static void setItemNBTDoubleValue(ItemStack im, String key, double value) {
        NBTItem nbtItem = new NBTItem(im);
        nbtItem.setDouble(key, value);
        nbtItem.applyNBT(im);
    }

    public static double getItemNBTDoubleValue(ItemStack im, String key) {
        weberNBTItem.reloadItem(im);
        return weberNBTItem.getDouble(key);
    }

    public static String getItemNBTStringValue(ItemStack im, String key) {
        weberNBTItem.reloadItem(im);
        return weberNBTItem.getString(key);
    }

    public static void setItemNBTStringValue(ItemStack im, String key, String value) {
        weberNBTItem.reloadItem(im);
        weberNBTItem.setString(key, value);
        weberNBTItem.applyNBT(im);
    }

    public static void setItemNBTFromWRPGItem(ItemStack im, WeberRPGItem weberRPGItem) {
        weberNBTItem.reloadItem(im);
        weberNBTItem.setString("weber_id", weberRPGItem.getId());
        weberNBTItem.applyNBT(im);
    }

    public static WeberRPGItem getWRPGItemFromNBT(ItemStack im) {
        weberNBTItem.reloadItem(im);
        WeberRPGItem weberRPGItem = new WeberRPGItem();
        weberRPGItem.setId(weberNBTItem.getString("weber_id"));
        return weberRPGItem;
    }
}
