/*
 * Raises attack damage in proportion to how much health the target has already lost. The scale
 * factor comes from the "executeDamage" attribute. countAttack stores the bonus in opd for the
 * info methods to report afterwards. Health and defence totals pass through unchanged.
 */
package com.norvotor.weberEvents;

import com.norvotor.util.WeberEntityUtil;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**斩杀伤害
    按目标已损失生命值比例增加伤害
 **/
public class weberExecuteDamageEvent extends weberAttributesEvent {
    /**
     * Bonus from the latest countAttack call on this instance. The info methods read it.
     */
    double opd;  //override damage

    public weberExecuteDamageEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value=attrs.get("executeDamage")==null? new Double(0):attrs.get("executeDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        if (entityDamageByEntityEvent.getEntity() instanceof LivingEntity){
            double maxHealth= WeberEntityUtil.getMaxHealth((LivingEntity) entityDamageByEntityEvent.getEntity());
            double currentHealth=((LivingEntity) entityDamageByEntityEvent.getEntity()).getHealth();
            // mul is the fraction of health missing. It is 0 at full health and approaches 1 as
            // health nears zero, so a full-health target gets no bonus.
            double mul=1-currentHealth/maxHealth;
            // The base includes both the event's own damage and the bonuses already accumulated by
            // earlier handlers. Example: 10 + 2 gives 12.
            double originDamage=entityDamageByEntityEvent.getDamage()+modDamage;
            // Example: max 20, current 5 gives mul 0.75. With base 12 and value 0.01, opd = 12 *
            // (75 * 0.01) = 9.
            opd=mul>0?originDamage*(mul*100*value):0.0;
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
    public String setNoNumInfo(String msg) {
        if(opd!=0.0)
            msg+=String.format("§c%s斩杀伤害",opd>0?"+":"-");
        return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0.0)
            msg+=String.format("§c%.2f斩杀伤害",opd);
        return msg;
    }


}
