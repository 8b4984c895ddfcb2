/*
 * Adds an output-damage bonus to an attack: setValue reads the "outputDamage" attribute into
 * value, and countAttack scales the event's base damage plus the damage already added by that
 * factor. The bonus is kept in opd between calls. The info methods print that stored bonus, so
 * they describe the last countAttack call and must run after it.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberOutputDamageEvent extends weberAttributesEvent {


    /**
     * Bonus from the most recent countAttack; while it is zero, both info methods return the
     * message unchanged.
     */
    double opd = 0d;
    public weberOutputDamageEvent(String name,int trigger) {
        this.name = name;
        this.trigger = trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value = (attrs.get("outputDamage") == null)?new Double(0d):attrs.get("outputDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        // Example: base damage 10, modDamage 2 and value 0.5 give opd 6, so the method returns 8.
        opd = (entityDamageByEntityEvent.getDamage() + modDamage) * value;
        return modDamage + opd;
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
        if(opd!=0d)return msg+=String.format("§e%s输出伤害",(opd>0.0)?"+":"-");
        else return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0d)return msg+=String.format("§e%.2f输出伤害",opd);
        else return msg;
    }
}
