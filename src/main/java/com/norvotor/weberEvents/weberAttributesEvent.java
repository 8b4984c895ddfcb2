/*
 * Base type for attribute effects. Subclasses set name and trigger in their constructors, load
 * value from an attribute map in setValue, and adjust running attack, heal and injury totals in
 * the count methods; the two info methods append labels to a message.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberAttributesEvent {
    String name = null;
    Double value=new Double(0);
    int trigger = 0;
    /**
     * The defaults return null rather than the total passed in.
     */
    public  Double countAttack( Double modDamage,EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return null;
    };
    public  Double countHealth( Double modHealth,EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return null;
    };
    public  Double countDefence( Double modInjury,Double modDamage,EntityDamageByEntityEvent entityDamageByEntityEvent) {
        return null;
    };
    public void setValue(HashMap<String, Double> attrs){};
    public int getTrigger(){
        return trigger;
    }
    public String getName(){
        return name;
    }
    public Double getValue(){
        return this.value;
    }
    public String setNumInfo(String msg){
        return msg;
    }
    public String setNoNumInfo(String msg){
        return msg;
    }
}
