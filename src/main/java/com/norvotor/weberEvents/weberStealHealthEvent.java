/*
 * Heals the attacker by a share of the hit's damage. setValue reads "stealHealth" into value, and
 * countAttack computes the heal into oph without changing damage. countHealth later adds oph to
 * modHealth, so countAttack must run first for each hit. The info methods append the same stored
 * oph.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberStealHealthEvent extends weberAttributesEvent {
    public weberStealHealthEvent(String name,int trigger) {
        this.name = name;
        this.trigger = trigger;
    }


    double oph;

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value = (attrs.get("stealHealth") == null)?new Double(0d):attrs.get("stealHealth");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        // Uses only the event's base damage, not modDamage: base damage 10 with value 0.2 gives
        // oph 2.
        oph = entityDamageByEntityEvent.getDamage() * value;
        return modDamage;
    }

    @Override
    public Double countHealth(Double modHealth, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return modHealth + oph;
    }

    @Override
    public Double countDefence(Double modInjury, Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return modInjury;
    }

    @Override
    public String setNoNumInfo(String msg) {
        if(oph!=0d)return msg+=String.format("§c%s生命偷取",(oph>0.0)?"+":"-");
        else return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(oph!=0d)return msg+=String.format("§c%.2f生命偷取",oph);
        else return msg;
    }

}
