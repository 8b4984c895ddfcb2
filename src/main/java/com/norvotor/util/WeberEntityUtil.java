/*
 * Static helpers that read a living entity's maximum and current health and resolve a projectile
 * to the living entity that fired it. The weberEvents damage calculations use them to find
 * attackers and health ratios.
 */
package com.norvotor.util;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;

public class WeberEntityUtil {
    public static Double getMaxHealth(LivingEntity entity){
        try {
            // Reads max health through the attribute API, and falls back to the older direct
            // getter if the attribute classes fail to load.
            return entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue();
        } catch(NoClassDefFoundError t) {
            // fallback for servers without the attribute API
            return entity.getMaxHealth();
        }
    }
    public static Double getCurrentHealth(LivingEntity entity){
        return entity.getHealth();
    }
    public static LivingEntity findShooter(Entity e){
        if (e instanceof Projectile) {
            if (((Projectile) e).getShooter() instanceof LivingEntity) {
                return ((LivingEntity) ((Projectile) e).getShooter());
            }
        }
        // Null for non-projectiles and for shooters that are not living entities.
        return null;
    }
}
