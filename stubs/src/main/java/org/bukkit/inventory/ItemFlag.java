/*
 * Stand-in for the Bukkit API's ItemFlag: the one flag the plug-in sets.
 */
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ATTRIBUTES
}
