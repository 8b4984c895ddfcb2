/*
 * Base type with the same method shape as the attribute handlers, but it takes a plain
 * EntityDamageEvent, so it also covers damage that has no attacking entity. By default value
 * starts at 0, setValue does nothing, the info methods return msg unchanged and the three count
 * methods return null.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageEvent;

public class weberDotEvent {
    String name=null;
    Double value=new Double(0);
    int trigger=0;

    /**
     * Returns null rather than modDamage. A caller that adds this result gets null unless a
     * subclass overrides it.
     */
    public Double countAttack(Double modDamage, EntityDamageEvent entityDamageEvent) {return null;}

    public Double countHealth(Double modHealth, EntityDamageEvent entityDamageEvent) {
        return null;
    }

    public Double countDefence(Double modInjury, Double modDamage, EntityDamageEvent entityDamageEvent) {
        return null;
    }

    public void setValue(HashMap<String, Double> attrs) {
    }

    public int getTrigger() {
        return trigger;
    }

    public String getName() {
        return name;
    }

    public Double getValue() {
        return value;
    }

    public String setNumInfo(String msg) {
        return msg;
    }

    public String setNoNumInfo(String msg) {
        return msg;
    }


}
