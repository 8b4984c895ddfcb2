/*
 * Multiplies damage when an attacker strikes a living target from behind, judged by the angle
 * between the target's gaze and the direction to the attacker. countAttack stores the bonus in opd
 * for the label methods, and logs a debug message when no bonus applies.
 */
package com.norvotor.weberEvents;

import com.norvotor.config.weberConfig;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

public class weberBackstabEvent extends weberAttributesEvent{
    public weberBackstabEvent(String name, int trigger){
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs)
    {
        value=attrs.get("backstab")==null?new Double(0):attrs.get("backstab");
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
        // opd is reset first, so a non-living target or a frontal hit leaves no stale bonus for
        // the labels.
        opd = 0;
        Entity damager = entityDamageByEntityEvent.getDamager();
        Entity entity = entityDamageByEntityEvent.getEntity();
        Location damagerL = damager.getLocation();
        Location entityL = entity.getLocation();
        // This vector points from the target to the attacker. Against the gaze it gives 0 degrees
        // when the target faces the attacker and 180 when the attacker is straight behind.
        Vector toDamager = damagerL.subtract(entityL).toVector();
        Vector entityDirection=null;
        if(entity instanceof LivingEntity){
            entityDirection = ((LivingEntity) entity).getEyeLocation().getDirection();
            float sight = toDamager.angle(entityDirection);
            // More than 120 degrees counts as behind. Example: an attacker at 180 degrees, event
            // damage 6, modDamage 4 and value 0.5 give opd 5, and 9 is returned.
            if(Math.toDegrees(sight)> 120){  // 必须从后再开始
                opd = (entityDamageByEntityEvent.getDamage() + modDamage) * value;
            }
            if(opd == 0){
                // This is also logged when the angle passes but value is 0, because only opd is
                // checked.
                weberConfig.debugMsg(String.format("背刺失败:未从背后袭击 位置夹角值%.2f 参照值%.2f",Math.toDegrees(sight),new Double(120)));
            }
            return modDamage+opd;
        }
        return modDamage;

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
            msg = msg + String.format("§e%s背刺伤害"
                    ,(opd> 0? "+":"-"));
        }
        return msg;
    }

    @Override
    public String setNumInfo(String msg)
    {
        if(opd != 0){
            msg = msg + String.format("§e%.2f背刺伤害",opd);
        }
        return msg;
    }
}
