/*
 * Adds bonus damage that grows with how much health the attacker has lost, resolving projectiles
 * to their shooter. countAttack stores the bonus in opd, and the two label methods read it
 * afterwards, so they report the most recent attack and must run after it.
 */
package com.norvotor.weberEvents;

import com.norvotor.util.WeberEntityUtil;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberAngerDamageEvent extends weberAttributesEvent{
    public weberAngerDamageEvent(String name, int trigger){
        this.name=name;
        this.trigger=trigger;
    }
    @Override
    public void setValue(HashMap<String, Double> attrs)
    {
        // A missing angerDamage key gives 0, which makes every bonus 0 and hides both labels.
        value=attrs.get("angerDamage")==null?new Double(0):attrs.get("angerDamage");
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
        LivingEntity damager = null;
        if (entityDamageByEntityEvent.getDamager() instanceof Projectile) {
            damager= WeberEntityUtil.findShooter(entityDamageByEntityEvent.getDamager());
        }else  if( entityDamageByEntityEvent.getDamager() instanceof LivingEntity){
            damager = (LivingEntity) entityDamageByEntityEvent.getDamager();
        }else {
            damager = null;
        }

        // Non-living, non-projectile damagers, and projectiles without a living shooter, get no
        // bonus.
        if(  damager != null ){
            double maxHealth = WeberEntityUtil.getMaxHealth(damager);
            double currentHealth = damager.getHealth();
            // mul is the fraction of health lost. Example: max 20 and current 15 give 0.25; with
            // value 0.01, event damage 8 and modDamage 2, opd = 10 * (0.25 * 100 * 0.01) = 2.5,
            // and 4.5 is returned.
            double mul = 1 - currentHealth / maxHealth;
            double originDamage = entityDamageByEntityEvent.getDamage() + modDamage;
            opd= mul > 0 ? originDamage * (mul * 100.0 * value) : 0;
        }else{
            opd = 0;
        }

        return modDamage + opd;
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
        // The label appears only when the last attack produced a bonus, and its sign follows opd.
        if(opd != 0){
            msg = msg + String.format("§5%s狂怒伤害"
                    ,(opd> 0? "+":"-"));
        }
        return msg;
    }

    @Override
    public String setNumInfo(String msg)
    {
        if(opd != 0){
            msg = msg + String.format("§5%.2f狂怒伤害",opd);
        }
        return msg;
    }
}
