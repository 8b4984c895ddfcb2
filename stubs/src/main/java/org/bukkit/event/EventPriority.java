/*
 * Stand-in for the Bukkit API's EventPriority: the one priority the plug-in names.
 */
package org.bukkit.event;

public enum EventPriority {
    HIGHEST
}
