/*
 * Writes a display name, optional lore and a hidden-attributes flag onto an item stack, and reads
 * the display name back; both methods use the shared static iMeta field as scratch space.
 */
package com.norvotor.util;

import com.norvotor.item.WeberRPGItemInfo;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WeberItemRenameUtil {
    public static void setWeberRPGItemInfo(ItemStack im, WeberRPGItemInfo wri){
        iMeta = im.getItemMeta();
        iMeta.setDisplayName(wri.getName());
        // Lore is set only for a non-empty list, so a null or empty list leaves any existing lore
        // in place.
        if (wri.getLores() != null && wri.getLores().size() > 0) {
            iMeta.setLore(wri.getLores());
        }
        try {
            // item flags are missing on some server versions
            iMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        } catch (NoClassDefFoundError e) {

        }
        // getItemMeta returns a copy, so the edits take effect only once the meta is written back
        // here.
        im.setItemMeta(iMeta);
        iMeta = null;
    }
    public static String getDisplayName(ItemStack im){
        iMeta = im.getItemMeta();
        return iMeta.getDisplayName();
    }
    public static ItemMeta iMeta = null;
}
