/*
 * Adds a flat amount, from the "meleeAppendDamage" attribute, to hits whose direct damager is not
 * a projectile. Ranged hits are skipped. countAttack records the amount applied in opd. Health and
 * defence totals pass through unchanged.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**近战伤害固定伤害
 增加伤害值
 **/
public class weberMeleeAppendDamageEvent extends weberAttributesEvent {
    /**
     * Amount applied on the latest countAttack call: either 0 or value.
     */
    double opd=0;

    public weberMeleeAppendDamageEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {value=attrs.get("meleeAppendDamage")==null? new Double(0):attrs.get("meleeAppendDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        // Any projectile hit is excluded; the shooter's melee bonus does not apply to it.
        if (entityDamageByEntityEvent.getDamager() instanceof Projectile){
            opd=0.0;
        }else {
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
        // Gated on opd, so nothing is shown for ranged hits. The text itself uses value, which
        // equals opd whenever it appears.
        if(opd!=0.0)
            msg+=String.format("§b%s近战附加伤害",value>0?"+":"-");
        return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0.0)
            msg+=String.format("§b%.2f近战附加伤害",value);
        return msg;
    }
}
