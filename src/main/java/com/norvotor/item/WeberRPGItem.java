/*
 * Holds one RPG item template's stats as a plain mutable object. Every field is public, and most
 * also have a get/set pair that stores or returns the value as is, with no range check or copy;
 * attributes and entityLostHealthDamage have no such pair. The plugin class keeps these in a
 * String-keyed map parsed from the item config and hands it to its controllers, while the NBT
 * editor writes and reads only the id on item stacks.
 */
package com.norvotor.item;

import java.util.HashMap;

/**
 * With no constructor declared, a new instance starts with null id, innerName and attributes, and
 * zero for every numeric stat; getWRPGItemFromNBT fills in only the id, so callers reading other
 * stats from such an object get those defaults.
 */
public class WeberRPGItem {
    /**
     * 很好理解, ID是玩家看不到的, 显然就是物品的ID
     */
    public String id;

    /**
     * 存储拓展属性, 这个属性谨慎使用, 推荐不要使用
     */
    public HashMap<String, Double> attributes;

    /**
     * 玩家最大生命, 当前武器上的属性
     */
    public int maxHealth;

    /** 格挡概率 */
    public double block;

    /** 装备上的护甲加成 */
    public int armor;

    /** 伤害减免加成 */
    public double damageReduction;

    /** 武器伤害 */
    public double damage;

    /** 暴击率 */
    public float crit;

    /** 暴击伤害倍率 */
    public float critMul;

    /** 附加伤害 */
    public double appendDamage;

    /** 当前命中实体生命值%伤害 */
    public double currentEntityHealthDamage;

    /** 最大生命值%伤害 */
    public double maxEntityHealthDamage;

    /** 消失的生命值%伤害 */
    public double entityLostHealthDamage;

    /** 生命偷取 */
    public double stealHealth;

    /** 攻击回复生命值 */
    public double attackHeal;

    /** 输出伤害 */
    public double outputDamage;

    /** 内部名称, 开启loreCheck时在lore中查找 */
    public String innerName;

    public double getOutputDamage() {
        return outputDamage;
    }

    public void setOutputDamage(double outputDamage) {
        this.outputDamage = outputDamage;
    }

    public double getMaxEntityHealthDamage() {
        return maxEntityHealthDamage;
    }

    public void setMaxEntityHealthDamage(double maxEntityHealthDamage) {
        this.maxEntityHealthDamage = maxEntityHealthDamage;
    }

    public double getCurrentEntityHealthDamage() {
        return currentEntityHealthDamage;
    }

    public void setCurrentEntityHealthDamage(double currentEntityHealthDamage) {
        this.currentEntityHealthDamage = currentEntityHealthDamage;
    }

    public double getAppendDamage() {
        return appendDamage;
    }

    public void setAppendDamage(double appendDamage) {
        this.appendDamage = appendDamage;
    }

    public double getAttackHeal() {
        return attackHeal;
    }

    public void setAttackHeal(double attackHeal) {
        this.attackHeal = attackHeal;
    }

    /**
     * crit and critMul are float while the other fractional stats are double, so passing a double
     * here needs an explicit cast.
     */
    public float getCrit() {
        return crit;
    }

    public void setCrit(float crit) {
        this.crit = crit;
    }

    public float getCritMul() {
        return critMul;
    }

    public void setCritMul(float critMul) {
        this.critMul = critMul;
    }

    /**
     * The id is the one value the NBT editor copies onto an item, under the key weber_id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * maxHealth and armor are int, unlike the double damage stats, so fractional values cannot be
     * stored in them.
     */
    public int getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(int maxHealth) {
        this.maxHealth = maxHealth;
    }

    public double getBlock() {
        return block;
    }

    public void setBlock(double block) {
        this.block = block;
    }

    public int getArmor() {
        return armor;
    }

    public void setArmor(int armor) {
        this.armor = armor;
    }

    public double getDamageReduction() {
        return damageReduction;
    }

    public void setDamageReduction(double damageReduction) {
        this.damageReduction = damageReduction;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getStealHealth() {
        return stealHealth;
    }

    public void setStealHealth(double stealHealth) {
        this.stealHealth = stealHealth;
    }

    public String getInnerName() {
        return innerName;
    }

    public void setInnerName(String innerName) {
        this.innerName = innerName;
    }
}
