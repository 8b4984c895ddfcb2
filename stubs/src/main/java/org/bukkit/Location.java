/*
 * Stand-in for the Bukkit API's Location: a position and the yaw the entity faces. Yaw 0 faces +z
 * and yaw 90 faces -x; the stand-in has no pitch, so every direction is level.
 */
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private double x;
    private double y;
    private double z;
    private final float yaw;

    public Location(double x, double y, double z, float yaw) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    /** Changes this location in place and returns it. */
    public Location subtract(Location other) {
        x -= other.x;
        y -= other.y;
        z -= other.z;
        return this;
    }

    public Vector toVector() {
        return new Vector(x, y, z);
    }

    /** The unit vector the yaw points along. */
    public Vector getDirection() {
        double radians = Math.toRadians(yaw);
        return new Vector(-Math.sin(radians), 0, Math.cos(radians));
    }

    @Override
    public Location clone() {
        return new Location(x, y, z, yaw);
    }
}
