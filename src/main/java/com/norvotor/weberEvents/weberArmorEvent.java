/*
 * Turns an armor value, adjusted by a percentage increase, a percentage decrease and a flat
 * reduction, into damage scaling. Negative final armor amplifies outgoing damage in countAttack,
 * and positive final armor shrinks incoming injury in countDefence. Both methods repeat the same
 * adjustment from fields filled by setValue, and no labels are produced.
 */
package com.norvotor.weberEvents;

import java.util.HashMap;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class weberArmorEvent extends weberAttributesEvent{
    public weberArmorEvent(String name, int trigger){
        this.name=name;
        this.trigger=trigger;
    }
    @Override
    public void setValue(HashMap<String, Double> attrs)
    {
        // All four keys default to 0, so an entity with no armor entries leaves both totals
        // unchanged.
        value=attrs.get("armor")==null?new Double(0):attrs.get("armor");
        increase=attrs.get("armorIncrease")==null?new Double(0):attrs.get("armorIncrease");
        decrease=attrs.get("armorDecrease")==null?new Double(0):attrs.get("armorDecrease");
        armorSub=attrs.get("armorSub")==null?new Double(0):attrs.get("armorSub");
    }
    @Override
    public Double getValue()
    {
        return super.getValue();
    }
    public Double increase;
    public Double decrease;
    public Double armorSub;
    @Override
    public Double countAttack( Double modDamage, EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        Double finalArmor= value;
        Double mul=0.0d;
        if(value>0)
        {
            // increase and decrease are fractions of value. Example: 50 with 0.2 and 0.1 gives 50
            // + 10 - 5 = 55.
            finalArmor= value+increase*value-decrease*value;
        }
        if(value<0)
        {
            // For negative armor the signs flip, so increase moves armor toward 0: -20 with
            // increase 0.5 gives -10.
            finalArmor= value-increase*value+decrease*value;
        }
        // armorSub is applied after scaling and even at value 0, so armorSub 10 alone gives -10
        // and multiplies damage by 1.1.
        finalArmor= finalArmor-armorSub;
        if(finalArmor<0)
        {
            // Negative final armor raises damage. Example: -20 armor gives mul 1.2, so 10 damage
            // returns 12.
            mul=1.0+(-finalArmor/100.0);
            return mul*modDamage;
        }else{
            return modDamage;
        }
    }
    @Override
    public Double countHealth( Double modHealth,EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        return modHealth;
    }
    @Override
    public Double countDefence( Double modInjury,Double modDamage,EntityDamageByEntityEvent entityDamageByEntityEvent)
    {
        Double finalArmor= value;
        Double mul=0.0d;
        if(value>0)
        {
            finalArmor= value+increase*value-decrease*value;
        }
        if(value<0)
        {
            finalArmor= value-increase*value+decrease*value;
        }
        finalArmor= finalArmor-armorSub;
        if(finalArmor>0)
        {
            // Positive armor subtracts armor/(100+armor) of the damage from injury. Example: armor
            // 100 subtracts half.
            mul=finalArmor/(100.0+finalArmor);
            // Example: final armor 40 with modDamage 14 removes 14 * 40 / 140 = 4 from injury.
            return modInjury- mul*modDamage;
        }else{
            return modInjury;
        }
    }

    @Override
    public String setNoNumInfo(String msg)
    {
        return msg;
    }

    @Override
    public String setNumInfo(String msg)
    {
        return msg;
    }
}
