/*
 * Lowers the injury a living target takes by a fixed fraction of the incoming damage. The fraction
 * comes from the "injuryReduction" attribute. Only countDefence acts. Attack and health pass
 * through unchanged, and the info methods add no text.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberInjuryReductionEvent extends weberAttributesEvent {
    /**
     * Reduction from the latest countDefence call. It is not shown in any message.
     */
    double opd;

    public weberInjuryReductionEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value=attrs.get("injuryReduction")==null? new Double(0):attrs.get("injuryReduction");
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
        return modHealth;
    }

    @Override
    public Double countDefence(Double modInjury, Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {
        // Non-living targets get no reduction.
        if (entityDamageByEntityEvent.getEntity() instanceof LivingEntity){
            double originDamage=entityDamageByEntityEvent.getDamage()+modDamage;
            // The base includes bonuses from earlier attack handlers. Example: 10 + 5 with value
            // 0.1 reduces injury by 1.5.
            opd=originDamage*value;
        }else {
            opd=0.0;
        }
        // A value above 1 can push the injury total below zero.
        return modInjury-opd;
    }

    @Override
    public String setNoNumInfo(String msg) {
        return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        return msg;
    }
}
