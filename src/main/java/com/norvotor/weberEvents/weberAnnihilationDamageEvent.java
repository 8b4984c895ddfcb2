/*
 * Adds damage equal to the target's remaining health once that health falls below a set fraction
 * of its maximum. countAttack records the added amount in opd, and the label methods read it
 * afterwards to report the last attack.
 */
package com.norvotor.weberEvents;

import com.norvotor.util.WeberEntityUtil;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberAnnihilationDamageEvent extends weberAttributesEvent{
    public weberAnnihilationDamageEvent(String name, int trigger){
        this.name=name;
        this.trigger=trigger;
    }
    @Override
    public void setValue(HashMap<String, Double> attrs)
    {
        // value is the health-fraction threshold. At 0 or when missing it never triggers, because
        // the ratio cannot go below 0.
        value=attrs.get("annihilation")==null?new Double(0):attrs.get("annihilation");
    }
    @Override
    public Double getValue()
    {
        return super.getValue();
    }
    double opd;
    @Override
    public Double countAttack( Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        if(entityDamageByEntityEvent.getEntity() instanceof LivingEntity) {
            double maxHealth = WeberEntityUtil.getMaxHealth((LivingEntity) entityDamageByEntityEvent.getEntity());
            double currentHealth = ((LivingEntity) entityDamageByEntityEvent.getEntity()).getHealth();
            // Example: max 40 and current 6 give 0.15. With value 0.2, 0.15 < 0.2, so opd is 6 and
            // modDamage + 6 is returned; at current 10 the ratio is 0.25 and opd is 0.
            double mul = currentHealth / maxHealth;
            if(mul < value)
                opd = currentHealth;
            else
                opd = 0.0;
        }else{
            // Non-living targets reset opd, so a label from an earlier hit does not carry over.
            opd = 0.0;
        }
        return modDamage+opd;
    }
    @Override
    public Double countHealth(Double modHealth,EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        return modHealth;
    }
    @Override
    public Double countDefence( Double modInjury,Double modDamage,EntityDamageByEntityEvent entityDamageByEntityEvent)
    {

        return modInjury;
    }
    @Override
    public String setNoNumInfo(String msg)
    {
        if(opd != 0){
            msg = msg + String.format("§c%s处决伤害"
                    ,(opd> 0? "+":"-"));
        }
        return msg;
    }

    @Override
    public String setNumInfo(String msg)
    {
        if(opd != 0){
            msg = msg + String.format("§c%.2f处决伤害",opd);
        }
        return msg;
    }
}
