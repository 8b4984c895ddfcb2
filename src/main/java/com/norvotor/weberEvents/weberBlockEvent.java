/*
 * Subtracts a flat block amount from the incoming injury total; attack, heal and labels pass
 * through unchanged.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberBlockEvent extends weberAttributesEvent{
    public weberBlockEvent(String name, int trigger){
        this.name=name;
        this.trigger=trigger;
    }
    @Override
    public void setValue(HashMap<String, Double> attrs)
    {
        // block defaults to 0, which leaves injury untouched.
        value=attrs.get("block")==null?new Double(0):attrs.get("block");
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
        return modHealth;
    }
    @Override
    public Double countDefence( Double modInjury,Double modDamage,EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        // No floor is applied: injury 10 with block 3 gives 7, and block 12 gives -2.
        return modInjury-value;
    }
    @Override
    public String setNoNumInfo(String msg)
    {
        return msg;
    }
    @Override
    public String setNumInfo(String msg)
    {
        return msg;
    }
}
