/*
 * Stand-in for the Bukkit API's BukkitScheduler: runs a task once a number of ticks have passed.
 */
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
    void runTaskLater(JavaPlugin plugin, Runnable task, long delay);
}
