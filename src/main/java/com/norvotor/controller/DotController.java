/*
 * Filters entity damage events down to damage-over-time causes, namely wither, poison and fire
 * tick, and keeps a static registry of attribute events by key. Each new controller replaces that
 * registry, so registrations must happen after the controller is constructed.
 */
package com.norvotor.controller;

import com.norvotor.weberEvents.weberAttributesEvent;

import java.util.HashMap;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;

public class DotController {
	public EntityDamageEvent entityDamageEvent;
	/**
	 * Static, but reassigned by every constructor call, which discards earlier registrations.
	 */
	public static HashMap<String,weberAttributesEvent> attrEvents;
	public Entity damager;
	public Entity entity;
	public DotController()
	{
		attrEvents = new HashMap<String, weberAttributesEvent>();
	}
	
	public void setEntityDamageEvent(EntityDamageEvent e)
	{
		this.entityDamageEvent = e;
	}
	public void response(){
		entity = entityDamageEvent.getEntity();
		if(entityDamageEvent.getCause()==EntityDamageEvent.DamageCause.WITHER||
				entityDamageEvent.getCause()==EntityDamageEvent.DamageCause.POISON||
				entityDamageEvent.getCause()==EntityDamageEvent.DamageCause.FIRE_TICK)
		{
			// setEntityDamageEvent must be called first, or entityDamageEvent is null here.
			this.initAttrsEventsLink();
			this.countMods();
		}
	}
	public void initAttrsEventsLink()
	{
		
	}
	public void countMods()
	{
	
	}
	/**
	 * A repeated key replaces the earlier event; calling this before any controller exists throws
	 * because the map is still null.
	 */
	public static void attrEventAdd(String key,weberAttributesEvent wae)
	{
		attrEvents.put(key, wae);
	}

}
