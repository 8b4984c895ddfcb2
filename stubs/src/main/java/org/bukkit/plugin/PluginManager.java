/*
 * Stand-in for the Bukkit API's PluginManager: registers listeners and delivers events to them.
 */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public interface PluginManager {
    void registerEvents(Listener listener, JavaPlugin plugin);

    void callEvent(Event event);
}
