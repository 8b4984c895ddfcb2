/*
 * Adds a flat damage bonus to hits whose damager is a projectile: setValue reads
 * "rangedAppendDamage" into value, and countAttack adds it unchanged. countAttack also records in
 * opd whether the bonus applied. The info methods check opd to decide whether to append text but
 * print value itself, so they reflect the last countAttack call.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberRangedAppendDamageEvent extends weberAttributesEvent {
    public weberRangedAppendDamageEvent(String name,int trigger) {
        this.name = name;
        this.trigger = trigger;
    }
    double opd = 0d;

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value = (attrs.get("rangedAppendDamage") == null)?new Double(0d):attrs.get("rangedAppendDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        // Non-projectile hits set opd to zero, which also suppresses the info text. Example: value
        // 3 on a projectile hit with modDamage 1 returns 4, whatever the hit's base damage.
        if(entityDamageByEntityEvent.getDamager() instanceof Projectile) {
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
        if(opd!=0d)return msg+=String.format("§b%s远程附加伤害",(value>0.0)?"+":"-");
        else return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0d)return msg+=String.format("§b%.2f远程附加伤害",value);
        else return msg;
    }
}
