/*
 * Stand-in for the Bukkit API's Player: a living entity that a person controls.
 */
package org.bukkit.entity;

public interface Player extends LivingEntity {
}
