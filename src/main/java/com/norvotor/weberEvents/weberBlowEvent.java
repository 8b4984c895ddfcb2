/*
 * Launches a struck living target upward by a configured amount when a living entity hits it,
 * without changing damage. countAttack schedules the velocity change for the next tick through the
 * Bukkit scheduler, owned by rpgitemloader.plugin, and the label methods report the configured
 * height.
 */
package com.norvotor.weberEvents;

import com.norvotor.config.weberConfig;
import com.norvotor.rpgitemloader.rpgitemloader;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class weberBlowEvent extends weberAttributesEvent{
    public weberBlowEvent(String name, int trigger){
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs)
    {
        value=attrs.get("blow")==null?new Double(0):attrs.get("blow");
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
        // Projectile hits do not qualify, because the damager itself must be a living entity.
        if(entityDamageByEntityEvent.getDamager() instanceof LivingEntity &&  entityDamageByEntityEvent.getEntity() instanceof LivingEntity){
            // A zero height skips both the debug message and the scheduled task.
            if(value==0){
                return modDamage;
            }
            weberConfig.debugMsg("启动击飞测试");
            final LivingEntity taker = (LivingEntity) entityDamageByEntityEvent.getEntity();
            // value is copied into a final local for the anonymous task, so the push uses the
            // height at hit time.
            final Double h = value;
            // apply the upward push one tick later
            new BukkitRunnable(){
                @Override
                public void run()
                {
                    // Adds to the velocity the target has when the task runs, so its horizontal
                    // motion at that moment is kept and only the vertical component grows by h,
                    // for example 0.5.
                    taker.setVelocity(taker.getVelocity().add(new Vector(0,h,0)));
                }
            }.runTaskLater(rpgitemloader.plugin, 1);
            return modDamage;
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
        if(value !=0){
            msg = msg + String.format("§e%s额外击飞高度"
                    ,(value> 0? "+":"-"));
        }
        return msg;
    }

    @Override
    public String setNumInfo(String msg)
    {
        if(value !=0){
            msg = msg + String.format("§e%.2f额外击飞高度",value);
        }
        return msg;
    }
}
