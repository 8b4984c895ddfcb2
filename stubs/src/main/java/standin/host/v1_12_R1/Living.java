/*
 * Part of the stand-in server: a living entity that is not a player, with 20 of 20 health and six
 * equipment slots (hand, offhand, head, chest, legs, feet). An empty hand holds air.
 */
package standin.host.v1_12_R1;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class Living extends Body implements LivingEntity, EntityEquipment {
    private static final double MAX_HEALTH = 20;
    private double health = MAX_HEALTH;
    private int maximumNoDamageTicks = 20;
    final Map<String, ItemStack> slots = new HashMap<>();

    public Living(String name) {
        super(name);
    }

    @Override
    public EntityEquipment getEquipment() {
        return this;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        this.health = health;
    }

    @Override
    public double getMaxHealth() {
        return MAX_HEALTH;
    }

    @Override
    public AttributeInstance getAttribute(Attribute attribute) {
        return () -> MAX_HEALTH;
    }

    @Override
    public void setMaximumNoDamageTicks(int ticks) {
        maximumNoDamageTicks = ticks;
    }

    /** The stand-in's eyes are at its feet: only their direction is read. */
    @Override
    public Location getEyeLocation() {
        return getLocation();
    }

    @Override
    public ItemStack getItemInMainHand() {
        return held("hand");
    }

    @Override
    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }

    @Override
    public ItemStack getItemInOffHand() {
        return held("offhand");
    }

    @Override
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {slots.get("feet"), slots.get("legs"), slots.get("chest"), slots.get("head")};
    }

    private ItemStack held(String slot) {
        ItemStack item = slots.get(slot);
        return item == null ? new ItemStack("AIR") : item;
    }
}
