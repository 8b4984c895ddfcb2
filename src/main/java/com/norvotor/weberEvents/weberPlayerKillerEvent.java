/*
 * Grants extra damage only when the damaged entity is a player. setValue loads "playerKiller" into
 * value, countAttack computes the bonus into opd, and the info methods append that stored bonus to
 * a message. Because opd carries over between calls, countAttack must run before the info methods
 * for the text to match the current hit.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberPlayerKillerEvent extends weberAttributesEvent {
    public weberPlayerKillerEvent(String name,int trigger) {
        this.name = name;
        this.trigger = trigger;
    }

    double opd;
    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value = (attrs.get("playerKiller") == null)?new Double(0d):attrs.get("playerKiller");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        if(entityDamageByEntityEvent.getEntity() instanceof Player) {
            // Example: base damage 8, modDamage 2 and value 0.25 give opd 2.5, so the method
            // returns 4.5.
            opd = (entityDamageByEntityEvent.getDamage() + modDamage) * value;
            return modDamage +opd;
        }
        // Non-player targets reset opd to zero, so a bonus from an earlier player hit is not
        // reported.
        opd = 0d;
        return modDamage;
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
        if(opd!=0d)return msg+=String.format("§e%s玩家杀手",(opd>0.0)?"+":"-");
        else return msg;
    }
    @Override
    public String setNumInfo(String msg) {
        if(opd!=0d)return msg+=String.format("§e%.2f玩家杀手",opd);
        else return msg;
    }
}
