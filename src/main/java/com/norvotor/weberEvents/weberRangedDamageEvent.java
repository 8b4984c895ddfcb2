/*
 * Scales damage from projectile hits: setValue reads "rangedDamage" into value, and countAttack
 * multiplies the event's base damage plus modDamage by value when the damager is a projectile. The
 * result is kept in opd. The info methods append that stored value, so they describe the most
 * recent countAttack call.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberRangedDamageEvent extends weberAttributesEvent {
    public weberRangedDamageEvent(String name,int trigger) {
        this.name = name;
        this.trigger = trigger;
    }
    double opd = 0d;

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value = (attrs.get("rangedDamage") == null)?new Double(0d):attrs.get("rangedDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        if(entityDamageByEntityEvent.getDamager() instanceof Projectile) {
            // Example: base damage 6, modDamage 4 and value 0.2 give opd 2 and a return of 6; a
            // non-projectile damager gives opd 0 and returns modDamage unchanged.
            opd = (entityDamageByEntityEvent.getDamage()+ modDamage) * value;
        }
        else opd = 0d;
        return modDamage +opd;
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
        if(opd!=0d)return msg+=String.format("§e%s远程输出伤害",(opd>0.0)?"+":"-");
        else return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0d)return msg+=String.format("§e%.2f远程输出伤害",opd);
        else return msg;
    }
}
