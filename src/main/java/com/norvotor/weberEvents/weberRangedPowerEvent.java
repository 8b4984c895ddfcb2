/*
 * Adds a flat bonus equal to the "rangedPower" attribute to hits whose damager is a projectile.
 * countAttack stores that bonus in opd, or zero for other damagers, and adds it to modDamage. The
 * info methods append opd with its sign, so they must follow countAttack to describe the same hit.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberRangedPowerEvent extends weberAttributesEvent {

    public weberRangedPowerEvent(String name,int trigger) {
        this.name = name;
        this.trigger = trigger;
    }

    double opd = 0d;
    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value = (attrs.get("rangedPower") == null)?new Double(0d):attrs.get("rangedPower");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        if(entityDamageByEntityEvent.getDamager() instanceof Projectile) {
            // The bonus does not depend on the base damage: value 2 with modDamage 1 returns 3
            // whatever the hit's own damage is.
            opd = value;
        }
        else opd = 0d;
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
        if(opd!=0d)return msg+=String.format("§e%s远程伤害",(opd>0.0)?"+":"-");
        else return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0d)return msg+=String.format("§e%.2f远程伤害",opd);
        else return msg;
    }
}
