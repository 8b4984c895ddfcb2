/*
 * Stand-in for the Bukkit API's Entity. getLocation and getVelocity return copies.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
    Location getLocation();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean isOnGround();
}
