/*
 * Makes the attacker lose health in proportion to its own current health. setValue reads
 * "regurgitationCurrentHealthDamage" into value, and countAttack leaves damage unchanged.
 * countHealth resolves the attacking living entity, computes the loss into opd and subtracts it
 * from modHealth. The info methods then append opd, so they describe the last countHealth call.
 */
package com.norvotor.weberEvents;

import com.norvotor.util.WeberEntityUtil;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberRegurgitationCurrentHealthDamageEvent extends weberAttributesEvent {
    double opd;
    public weberRegurgitationCurrentHealthDamageEvent(String name,int trigger) {
        this.name = name;
        this.trigger = trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value = (attrs.get("regurgitationCurrentHealthDamage") == null)?new Double(0d):attrs.get("regurgitationCurrentHealthDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return modDamage;
    }

    @Override
    public Double countHealth(Double modHealth, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        LivingEntity damager = null;
        // For a projectile, the living attacker is looked up through WeberEntityUtil.findShooter;
        // a damager that is neither a projectile nor a living entity yields no attacker and so no
        // loss.
        if(entityDamageByEntityEvent.getDamager() instanceof Projectile) {

            damager = WeberEntityUtil.findShooter(entityDamageByEntityEvent.getDamager());
        } else if(entityDamageByEntityEvent.getDamager() instanceof LivingEntity)damager = (LivingEntity)entityDamageByEntityEvent.getDamager();
        else damager = null;
        // When no attacker was resolved, opd is reset to zero so text from an earlier hit is not
        // shown.
        if(damager != null) {
            double currentHealth = damager.getHealth();
            // Example: an attacker at 20 health with value 0.1 gives opd 2, so modHealth 5 becomes
            // 3.
            opd = currentHealth * value;
        }else opd = 0;
        return modHealth - opd;
    }

    @Override
    public Double countDefence(Double modInjury, Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return modInjury;
    }

    @Override
    public String setNoNumInfo(String msg) {
        if(opd!=0d)return msg+=String.format("§4%s伤害反噬",(opd>0.0)?"+":"-");
        else return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0d)return msg+=String.format("§4%.2f伤害反噬",opd);
        else return msg;
    }
}
