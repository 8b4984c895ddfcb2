/*
 * Part of the stand-in server: an entity's place and motion. There is no physics: velocity is only
 * kept, and an entity is on the ground when its y is 0.
 */
package standin.host.v1_12_R1;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public abstract class Body implements Entity {
    private final String name;
    private Location location = new Location(0, 0, 0, 0);
    private Vector velocity = new Vector(0, 0, 0);

    protected Body(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    public void setLocation(Location location) {
        this.location = location.clone();
    }

    @Override
    public Vector getVelocity() {
        return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
    }

    @Override
    public boolean isOnGround() {
        return location.getY() == 0;
    }

    /** Only a player reads messages. */
    @Override
    public void sendMessage(String message) {
    }
}
