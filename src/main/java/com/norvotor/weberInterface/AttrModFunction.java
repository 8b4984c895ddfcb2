/*
 * A lambda-compatible contract that turns a name-to-Double map and a damage-by-entity event into a
 * map.
 */
package com.norvotor.weberInterface;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

@FunctionalInterface
public interface AttrModFunction {
    HashMap<String, Double> filter (HashMap<String, Double> args, EntityDamageByEntityEvent e);
}
