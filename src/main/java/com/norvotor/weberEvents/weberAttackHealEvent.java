/*
 * Adds a flat amount to the healing total on every hit and labels it; damage and defence totals
 * pass through unchanged.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberAttackHealEvent extends weberAttributesEvent{
    public weberAttackHealEvent(String name, int trigger){
        this.name=name;
        this.trigger=trigger;
    }
    @Override
    public void setValue(HashMap<String, Double> attrs)
    {
        // attackHeal defaults to 0, which adds nothing and hides both labels.
        value=attrs.get("attackHeal")==null?new Double(0):attrs.get("attackHeal");
    }
    @Override
    public Double getValue()
    {
        return super.getValue();
    }
    @Override
    public Double countAttack( Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        return modDamage;
    }
    @Override
    public Double countHealth( Double modHealth,EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        // modHealth is the running heal total passed along: 2 with value 1.5 returns 3.5, and a
        // negative value reduces it.
        return modHealth+value;
    }
    @Override
    public Double countDefence( Double modInjury,Double modDamage,EntityDamageByEntityEvent entityDamageByEntityEvent)
    {

        return modInjury;
    }

    @Override
    public String setNoNumInfo(String msg)
    {
        // The label sign comes from value, so the label shows on every hit while value is
        // non-zero.
        if(value !=0){
            msg = msg + String.format("§3%s附加治疗"
                    ,(value> 0? "+":"-"));
        }
        return msg;
    }

    @Override
    public String setNumInfo(String msg)
    {
        if(value !=0){
            msg = msg + String.format("§3%.2f附加治疗",value);
        }
        return msg;
    }
}
