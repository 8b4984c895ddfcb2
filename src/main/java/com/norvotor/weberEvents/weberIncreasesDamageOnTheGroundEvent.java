/*
 * Adds a share of the damage to an attack when the attacker is standing on the ground. The share
 * comes from the "increasesDamageOnTheGround" attribute. The attacker is either a projectile's
 * shooter, found via WeberEntityUtil.findShooter, or the living damager itself. The bonus is
 * stored in opd for the info methods to report after countAttack. Health and defence totals pass
 * through unchanged.
 */
package com.norvotor.weberEvents;

import com.norvotor.util.WeberEntityUtil;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberIncreasesDamageOnTheGroundEvent extends weberAttributesEvent {
    /**
     * Bonus from the latest countAttack call on this instance.
     */
    double opd;  //override damage

    public weberIncreasesDamageOnTheGroundEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value=attrs.get("increasesDamageOnTheGround")==null? new Double(0):attrs.get("increasesDamageOnTheGround");
    }
    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        // Reset first, so a bonus from an earlier hit does not carry over when this hit gets none.
        opd=0.0;
        LivingEntity damager=null;
        // For projectiles, the ground check applies to the shooter, so an arrow fired from the
        // ground counts.
        if (entityDamageByEntityEvent.getDamager() instanceof Projectile){
            damager= WeberEntityUtil.findShooter(entityDamageByEntityEvent.getDamager());
        }else if(entityDamageByEntityEvent.getDamager() instanceof LivingEntity){
            damager=(LivingEntity) entityDamageByEntityEvent.getDamager();
        }else {
            damager=null;
        }

        // A null damager, or one in the air, leaves opd at 0. Example: base 10 plus modDamage 2
        // with value 0.25 adds 3.
        if (damager!=null&&damager.isOnGround()){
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
            msg+=String.format("§e%s地面攻击增益",opd>0?"+":"-");
        return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(opd!=0.0)
            msg+=String.format("§e%.2f地面攻击增益",opd);
        return msg;
    }


}
