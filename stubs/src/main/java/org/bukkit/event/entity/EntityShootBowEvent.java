/*
 * Stand-in for the Bukkit API's EntityShootBowEvent: a living entity looses a projectile.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * Keeps only the shooter and projectile, unlike Bukkit's event, which also carries the bow and
 * draw force.
 */
public class EntityShootBowEvent extends Event {
    private final LivingEntity entity;
    private final Entity projectile;
    private boolean cancelled;

    public EntityShootBowEvent(LivingEntity entity, Entity projectile) {
        this.entity = entity;
        this.projectile = projectile;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public Entity getProjectile() {
        return projectile;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
