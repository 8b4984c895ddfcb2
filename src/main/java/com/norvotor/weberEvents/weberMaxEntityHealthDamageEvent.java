/*
 * Adds to attack damage a fraction of the target's maximum health, using the
 * "maxEntityHealthDamage" attribute as the fraction. The maximum comes from
 * WeberEntityUtil.getMaxHealth. countAttack stores the bonus in opd, and the info methods report
 * it afterwards. Health and defence totals pass through unchanged.
 */
package com.norvotor.weberEvents;

import com.norvotor.util.WeberEntityUtil;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberMaxEntityHealthDamageEvent extends weberAttributesEvent {
    /**
     * Bonus from the latest countAttack call on this instance.
     */
    double opd;  //override damage

    public weberMaxEntityHealthDamageEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value=attrs.get("maxEntityHealthDamage")==null? new Double(0):attrs.get("maxEntityHealthDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        if (entityDamageByEntityEvent.getEntity() instanceof LivingEntity){
            // The bonus does not depend on the incoming damage. Example: a 40 max-health target
            // with value 0.05 adds 2 whatever the hit's base damage.
            opd=WeberEntityUtil.getMaxHealth((LivingEntity) entityDamageByEntityEvent.getEntity())*value;
        }else {
            // Non-living targets have no maximum health, so they get no bonus.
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
    public String setNoNumInfo(String msg) {
        if(opd!=0.0)
            msg+=String.format("§7%s目标最大生命值伤害",opd>0?"+":"-");
        return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0.0)
            msg+=String.format("§7%.2f目标最大生命值伤害",opd);
        return msg;
    }
}
