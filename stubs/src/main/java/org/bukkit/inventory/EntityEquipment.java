/*
 * Stand-in for the Bukkit API's EntityEquipment: what an entity holds and wears.
 */
package org.bukkit.inventory;

public interface EntityEquipment {
    ItemStack getItemInMainHand();

    /** The older call from servers with one hand; it gives the main hand. */
    ItemStack getItemInHand();

    ItemStack getItemInOffHand();

    /** Boots, leggings, chestplate and helmet, in that order; an empty slot is null. */
    ItemStack[] getArmorContents();
}
