/*
 * Adds a flat amount, read from the "damage" attribute, to the running attack damage. Health and
 * defence totals pass through unchanged. It keeps no per-hit state, so the info methods report the
 * configured value itself and give the same text whenever they are called.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberDamageEvent extends weberAttributesEvent {

    public weberDamageEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        // A missing key gives 0. That leaves attack damage unchanged and makes both info methods
        // append nothing.
        value=attrs.get("damage")==null?new Double(0):attrs.get("damage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return modDamage+value;
    }

    @Override
    public Double countHealth(Double modHealth, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return modHealth;
    }

    @Override
    public Double countDefence(Double modInjury, Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return modInjury;
    }

    @Override
    public String setNoNumInfo(String msg) {
        // Only the sign is shown: -3 appends the minus marker, 3 the plus marker, and 0 appends
        // nothing.
        if (value!=0.0)
            msg+=String.format("§f%s伤害",value>0?"+":"-");
        return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if (value!=0.0)
            msg+=String.format("§f%.2f伤害",value);
        return msg;
    }
}
