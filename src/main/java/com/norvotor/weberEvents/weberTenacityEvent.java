/*
 * Reduces the injury taken by a living victim in proportion to how much of its maximum health it
 * has lost, using the "tenacity" attribute. Only countDefence has an effect; the other count
 * methods pass their inputs through. The info methods append nothing, so opd is never shown.
 */
package com.norvotor.weberEvents;

import com.norvotor.util.WeberEntityUtil;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberTenacityEvent extends weberAttributesEvent {
    public weberTenacityEvent(String name,int trigger) {
        this.name = name;
        this.trigger = trigger;
    }
    double opd;
    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value = (attrs.get("tenacity") == null)?new Double(0d):attrs.get("tenacity");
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
        if(entityDamageByEntityEvent.getEntity() instanceof LivingEntity) {
            double maxHealth = WeberEntityUtil.getMaxHealth((LivingEntity) entityDamageByEntityEvent.getEntity());
            double currentHealth = ((LivingEntity) entityDamageByEntityEvent.getEntity()).getHealth();
            // the more health the victim has lost, the more injury is reduced
            double mul = 1 - currentHealth / maxHealth;
            double originDamage = entityDamageByEntityEvent.getDamage() + modDamage;
            // The reduction is originDamage times mul*100*value. Example: base damage 8, modDamage
            // 2, mul 0.25 and value 0.01 give 10*0.25 = 2.5, which is subtracted from modInjury.
            // Non-living victims give opd 0.
            opd = (mul > 0) ? originDamage * (mul * 100d * value) : 0;
        }else opd = 0;
        return modInjury - opd;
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
