/*
 * Holds the state of a bow shot and hands the shot projectile to each queued projectile event.
 * Nothing in this class assigns the event list or the shoot event, so callers must set those
 * public fields before doEvents.
 */
package com.norvotor.controller;

import com.norvotor.weberEvents.ProjectileEvents.weberProjectileEvent;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityShootBowEvent;

public class ProjectileController {
	public EntityShootBowEvent entityShootBowEvent;
	public Entity shooter;
	public HashMap<String,Double> attrs;
	public List<weberProjectileEvent> events;
	/**
	 * Reports the projectile's speed, the length of its velocity vector, to two decimals.
	 */
	public static void debugProjectileInfo(Projectile projectile,LivingEntity sender){
		sender.sendMessage(String.format("投掷物向量模%.2f", projectile.getVelocity().length()));
	}
	public void addEvent(weberProjectileEvent w)
	{
		
	}
	public void initEventsLink()
	{
		
	}
	public void countMods()
	{
	
	}
	public void doEvents()
	{
		for(weberProjectileEvent w : events){
			// The projectile is fetched as an Entity and cast, so a non-projectile entity would
			// throw here.
			w.setProjectile((Projectile)entityShootBowEvent.getProjectile());
		}
	}
}
