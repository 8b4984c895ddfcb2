/*
 * Lowers the injury a target takes while it stands on the ground. The reduction is a fraction,
 * from the "increaseDefenseOnTheGround" attribute, of the event damage plus the accumulated attack
 * bonus. Only countDefence acts. Attack and health pass through unchanged, and the info methods
 * add no text.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**目标在地面时
 按比例减少受到的伤害
 **/
public class weberIncreaseDefenseOnTheGroundEvent extends weberAttributesEvent {
    /**
     * Reduction from the latest countDefence call. It is never shown in the info text.
     */
    double opd;  //override damage

    public weberIncreaseDefenseOnTheGroundEvent(String name, int trigger) {
        this.name=name;
        this.trigger=trigger;
    }

    @Override
    public void setValue(HashMap<String, Double> attrs) {
        value=attrs.get("increaseDefenseOnTheGround")==null? new Double(0):attrs.get("increaseDefenseOnTheGround");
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
        // Checks the hit entity, not the attacker.
        if (entityDamageByEntityEvent.getEntity().isOnGround()){
            double originDamage=entityDamageByEntityEvent.getDamage()+modDamage;
            // Example: event damage 10 and modDamage 2 with value 0.2 gives a reduction of 2.4.
            opd=originDamage*value;
        }else {
            opd=0.0;
        }
        // Subtracts the reduction, so a larger value lowers the running injury total further. It
        // can drive that total negative.
        return modInjury-opd;
    }

    @Override
    public String setNoNumInfo(String msg) {
        // Appends nothing, so this reduction never appears in the message.
        return msg;
    }

    @Override
    public String setNumInfo(String msg) {
        return msg;
    }

}
