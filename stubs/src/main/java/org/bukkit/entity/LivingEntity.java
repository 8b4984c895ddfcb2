/*
 * Stand-in for the Bukkit API's LivingEntity.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
    EntityEquipment getEquipment();

    double getHealth();

    void setHealth(double health);

    /** The older way to read maximum health, kept by servers before the attribute API. */
    double getMaxHealth();

    AttributeInstance getAttribute(Attribute attribute);

    void setMaximumNoDamageTicks(int ticks);

    Location getEyeLocation();
}
