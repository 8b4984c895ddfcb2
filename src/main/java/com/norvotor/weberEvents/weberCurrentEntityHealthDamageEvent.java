/*
 * Adds to attack damage a fraction of the target's current health, using the
 * "currentEntityHealthDamage" attribute as the fraction. countAttack works out the bonus, stores
 * it in opd and returns the running damage plus that bonus. The two info methods then read the
 * stored opd, so they only report a hit after countAttack has run on this same instance. Health
 * and defence totals pass through unchanged.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberCurrentEntityHealthDamageEvent extends weberAttributesEvent {

    /**
     * Bonus from the latest countAttack call. It starts at 0.0, so the info methods append nothing
     * before any attack is counted.
     */
    private double opd;  //override damage

    public weberCurrentEntityHealthDamageEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        // A missing key gives 0, which makes every later bonus zero.
        value=attrs.get("currentEntityHealthDamage")==null? new Double(0):attrs.get("currentEntityHealthDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }


    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        // Only living targets have health to scale from. Any other entity gets no bonus. Example:
        // a target at 15 health with value 0.1 adds 1.5 to modDamage.
        if (entityDamageByEntityEvent.getEntity() instanceof LivingEntity){
            opd=((LivingEntity) entityDamageByEntityEvent.getEntity()).getHealth()*value;
        }else {
            opd=0.0;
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
    public String setNumInfo(String msg) {
        if (opd!=0.0)
            msg+=String.format("§3%.2f当前目标生命值伤害",opd);
        return msg;
    }

    @Override
    public String setNoNumInfo(String msg) {
        // Shows only the sign of the stored bonus, with no number.
        if (opd!=0.0)
            msg+=String.format("§3%s当前目标生命值伤害",opd>0?"+":"-");
        return msg;
    }
}
