/*
 * Adds a flat amount, from the "meleePower" attribute, to hits whose direct damager is not a
 * projectile. countAttack records the amount applied in opd. Unlike the proportional melee
 * handler, the amount does not depend on the hit's damage. Health and defence totals pass through
 * unchanged.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**近战强度事件
    额外输出近战攻击强度
 **/
public class weberMeleePowerEvent extends weberAttributesEvent {
    /**
     * Amount applied on the latest countAttack call: 0 for projectiles, otherwise value.
     */
    double opd=0;

    public weberMeleePowerEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value=attrs.get("meleePower")==null? new Double(0):attrs.get("meleePower");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        // Ranged hits get no bonus.
        if (entityDamageByEntityEvent.getDamager() instanceof Projectile){
            opd=0.0;
        }else {
            // Example: value 3 makes a melee hit with modDamage 2 return 5.
            opd=value;
        }
        return modDamage+opd;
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
        if(opd!=0.0)
            msg+=String.format("§e%s近战伤害",opd>0?"+":"-");
        return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        // Reports the applied amount, so ranged hits append nothing.
        if(opd!=0.0)
            msg+=String.format("§e%.2f近战伤害",opd);
        return msg;
    }
}
