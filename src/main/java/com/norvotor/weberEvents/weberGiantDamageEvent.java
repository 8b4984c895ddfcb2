/*
 * Raises attack damage in proportion to the attacker's remaining health. The scale factor comes
 * from the "giantDamage" attribute. countAttack first resolves who attacked: a projectile's
 * shooter via WeberEntityUtil.findShooter, or the living damager itself. It then stores the bonus
 * in opd, which the info methods report afterwards. Health and defence totals pass through
 * unchanged.
 */
package com.norvotor.weberEvents;

import com.norvotor.util.WeberEntityUtil;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/*按攻击者当前生命值比例增加伤害
         */
public class weberGiantDamageEvent extends weberAttributesEvent {
    /**
     * Bonus from the latest countAttack call on this instance.
     */
    double opd;  //override damage的攻击值

    public weberGiantDamageEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value=attrs.get("giantDamage")==null? new Double(0):attrs.get("giantDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        LivingEntity damager=null;
        // For arrows and other projectiles, the health that counts is the shooter's, not the
        // projectile's.
        if (entityDamageByEntityEvent.getDamager() instanceof Projectile){
            damager=WeberEntityUtil.findShooter(entityDamageByEntityEvent.getDamager());
        }else if (entityDamageByEntityEvent.getDamager() instanceof LivingEntity){
            damager=(LivingEntity) entityDamageByEntityEvent.getDamager();
        }else {
            damager=null;
        }

        if (damager!=null){
            double maxHealth=WeberEntityUtil.getMaxHealth(damager);
            double currentHealth=damager.getHealth();
            // mul is the fraction of health the attacker still has: 1 at full health, lower as it
            // is hurt.
            double mul=currentHealth/maxHealth;
            double originDamage=entityDamageByEntityEvent.getDamage()+modDamage;
            // Example: an attacker at 20/20 health gives mul 1. With base damage 8 and value 0.01,
            // opd = 8 * (100 * 0.01) = 8. At 10/20 health the bonus would be 4.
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
