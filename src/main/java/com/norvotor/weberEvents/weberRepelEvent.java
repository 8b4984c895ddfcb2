/*
 * Pushes the damaged entity away from the attacker with a strength taken from the "repel"
 * attribute. The push happens as a side effect in countAttack, which returns damage unchanged. The
 * other count methods pass their inputs through. The info methods check value rather than a
 * per-hit result, so they append text whenever the attribute is non-zero.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

public class weberRepelEvent extends weberAttributesEvent {
    public weberRepelEvent(String name,int trigger) {
        this.name = name;
        this.trigger = trigger;
    }

    double opd;

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value = (attrs.get("repel") == null)?new Double(0d):attrs.get("repel");
    }

    @Override
    public Double getValue() {
        return super.getValue();
    }

    @Override
    public Double countAttack(Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent) {

        LivingEntity e1 = null,e2 = null;
        // Only direct living attackers qualify; a projectile is not a LivingEntity, so projectile
        // hits cause no push here.
        if(entityDamageByEntityEvent.getDamager() instanceof LivingEntity && entityDamageByEntityEvent.getEntity() instanceof LivingEntity) {
            e1 = (LivingEntity) entityDamageByEntityEvent.getDamager();
            e2 = (LivingEntity) entityDamageByEntityEvent.getEntity();
            // A zero strength returns early and leaves the victim's velocity untouched.
            if(value == 0)return modDamage;
            // push the victim away from the damager
            Vector v = e2.getLocation().subtract(e1.getLocation()).toVector();
            // Normalizing makes the push size depend only on value, not on distance, and the
            // result is added to the current velocity rather than replacing it. Example: a victim
            // standing 3 blocks directly east of the attacker, with value 0.5, gains 0.5 of
            // eastward velocity.
            v = v.normalize();
            e2.setVelocity(e2.getVelocity().add(v.multiply(value)));
            return modDamage;
        }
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
        if(value!=0d)return msg+=String.format("§5%s额外击退强度",(value>0.0)?"+":"-");
        else return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        if(value!=0d)return msg+=String.format("§5%.2f额外击退强度",value);
        else return msg;
    }
}
