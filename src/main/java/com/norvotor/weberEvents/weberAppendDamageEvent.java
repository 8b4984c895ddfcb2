/*
 * Adds a flat amount of damage on every attack and appends a matching colour-coded label; health
 * and defence totals pass through unchanged.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberAppendDamageEvent extends weberAttributesEvent{
    public weberAppendDamageEvent(String name, int trigger){
        this.name=name;
        this.trigger=trigger;
    }
    @Override
    public void setValue(HashMap<String, Double> attrs)
    {
        // A missing appendDamage key means 0, which adds nothing and hides both labels.
        value=attrs.get("appendDamage")==null?new Double(0):attrs.get("appendDamage");
    }
    @Override
    public Double getValue()
    {
        return super.getValue();
    }
    @Override
    public Double countAttack( Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        // The bonus does not depend on the event's damage: modDamage 4 with value 3 returns 7, and
        // a negative value lowers damage.
        return modDamage+value;
    }
    @Override
    public Double countHealth( Double modHealth,EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        return modHealth;
    }
    @Override
    public Double countDefence( Double modInjury,Double modDamage,EntityDamageByEntityEvent entityDamageByEntityEvent)
    {

        return modInjury;
    }
    @Override
    public String setNoNumInfo(String msg)
    {
        // The labels follow the configured value rather than a computed result, so they show on
        // every hit while value is non-zero.
        if(value !=0){
            msg = msg + String.format("§b%s附加伤害"
                    ,(value> 0? "+":"-"));
        }
        return msg;
    }

    @Override
    public String setNumInfo(String msg)
    {
        if(value !=0){
            msg = msg + String.format("§b%.2f附加伤害",value);
        }
        return msg;
    }
}
