/*
 * Reads the main-hand and off-hand items from entity equipment, falling back when the server API
 * lacks separate hands.
 */
package com.norvotor.util;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class WeberEquipmentUtil {

    public static ItemStack getItemInMainHand(EntityEquipment entityEquipment) {
        try {
            return entityEquipment.getItemInMainHand();
        } catch (Throwable t) {
            // fallback for servers without separate hands
            return entityEquipment.getItemInHand();
        }
    }
    public static ItemStack getItemInOffHand(EntityEquipment entityEquipment) {
        try {
            // Any failure here, including a missing method, yields null, so callers must handle a
            // null off-hand item.
            return entityEquipment.getItemInOffHand();
        } catch (Throwable t) {
            // no off hand available
            return null;
        }
    }

}
