/*
 * Rolls critical hits. The whole part of crit gives guaranteed crit levels, the fraction is the
 * chance of one more level, and each level adds critMul times the damage. countAttack sets opd and
 * rank, and the label methods read them to pick a label style by level.
 */
package com.norvotor.weberEvents;

import com.norvotor.config.weberConfig;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberCritEvent extends weberAttributesEvent{
    public weberCritEvent(String name, int trigger){
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs)
    {
        value=attrs.get("crit")==null?new Double(0):attrs.get("crit");
        mul=attrs.get("critMul")==null?new Double(0):attrs.get("critMul");
    }
    @Override
    public Double getValue()
    {
        return super.getValue();
    }
    double opd;
    double mul;
    int rank;
    @Override
    public Double countAttack( Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        rank = 0;
        // A new Random is made on each call, and nextDouble returns a number in [0, 1).
        Random random =new Random();
        double num = random.nextDouble();
        double finalMul=0;
        // every full point of crit is a guaranteed crit level
        while (value>=1.0){
            finalMul+=mul;
            value-=1;
            rank++;
        }
        opd=0;
        // Example: crit 1.3 leaves 0.3, so a roll of 0.2 adds a second level and a roll of 0.5
        // does not.
        if(num>value){
            weberConfig.debugMsg("暴击失败");
        }else{
            finalMul+=mul;
            rank++;
        }
        // With critMul 0.5, two levels, event damage 8 and modDamage 2, opd = 10 * 1.0 = 10, and
        // 12 is returned.
        opd=(entityDamageByEntityEvent.getDamage()+modDamage)*(finalMul);
        if( opd == 0){
            weberConfig.debugMsg(String.format("[警告]无额外暴击伤害,crit值为%.2f  critMul值为%.2f",value,mul));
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
            // Ranks 1, 2, and 3 or more get increasingly emphatic colour codes. opd is non-zero
            // only when rank is at least 1 and critMul is not 0.
            if(rank == 1)
                msg = msg + String.format("§6%s暴击"
                        ,(opd> 0? "+":"-"));
            else if(rank == 2)
                msg = msg + String.format("§e§l%s暴击!"
                        ,(opd> 0? "+":"-"));
            else if(rank >= 3)
                msg = msg + String.format("§c§l%s暴击!!"
                        ,(opd> 0? "+":"-"));
        }
        return msg;
    }

    @Override
    public String setNumInfo(String msg)
    {
        if(opd != 0){
            if(rank == 1)
                msg = msg + String.format("§6%.2f暴击"
                        ,opd);
            else if(rank == 2)
                msg = msg + String.format("§e§l%.2f暴击!"
                        ,(opd));
            else if(rank >= 3)
                msg = msg + String.format("§c§l%.2f暴击!!"
                        ,(opd));
        }
        return msg;
    }
}
