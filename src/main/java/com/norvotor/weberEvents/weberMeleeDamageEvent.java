/*
 * Raises non-projectile attack damage by a fraction, from the "meleeDamage" attribute, of the
 * event damage plus earlier bonuses. countAttack stores the bonus in opd for the info methods to
 * report afterwards. Health and defence totals pass through unchanged.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**近战伤害百分比伤害
    增加伤害值百分比
    **/
public class weberMeleeDamageEvent extends weberAttributesEvent {
    /**
     * Bonus from the latest countAttack call on this instance.
     */
    double opd=0;

    public weberMeleeDamageEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value=attrs.get("meleeDamage")==null? new Double(0):attrs.get("meleeDamage");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        // Projectile hits are excluded and get a zero bonus.
        if (entityDamageByEntityEvent.getDamager() instanceof Projectile){
            opd=0.0;
        }else {
            // Example: event damage 6 and modDamage 4 with value 0.5 adds 5, so the method returns
            // 9.
            opd=(entityDamageByEntityEvent.getDamage()+modDamage)*value;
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
        // Shows only the sign of the stored bonus.
        if(opd!=0.0)
            msg+=String.format("§e%s近战输出伤害",opd>0?"+":"-");
        return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0.0)
            msg+=String.format("§e%.2f近战输出伤害",opd);
        return msg;
    }
}
