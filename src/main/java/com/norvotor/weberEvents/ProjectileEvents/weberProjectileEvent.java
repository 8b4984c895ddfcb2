/*
 * Holds a Double starting at zero; neither setter reads its arguments or changes that field.
 */
package com.norvotor.weberEvents.ProjectileEvents;

import java.util.HashMap;

import org.bukkit.entity.Projectile;

public class weberProjectileEvent {
    Double value = 0D;

    public void setValue(HashMap<String, Double> value, String target) {

    }
    public void setProjectile(Projectile projectile) {

    }
}
