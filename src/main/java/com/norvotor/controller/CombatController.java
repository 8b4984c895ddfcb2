/*
 * Recalculates each Bukkit entity-versus-entity damage event with custom RPG item attributes.
 * response resolves attacker and victim, skips damage-over-time and virtual-entity cases, and
 * reads six equipment slots per side. It sums registered item attributes into the shared static
 * attrs map, by NBT id and optionally by lore, with filter chains run before and after. It then
 * runs the registered attribute events in a fixed order to build damage, defence and heal
 * modifiers, writes them into the event, heals the attacker and echoes a summary.
 * initCombatController, setItems and setEntityDamageByEntityEvent must all run before response.
 */
package com.norvotor.controller;

import com.norvotor.config.weberConfig;
import com.norvotor.item.WeberRPGItem;
import com.norvotor.nbtEditor.WeberNBTEditor;
import com.norvotor.util.WeberEntityUtil;
import com.norvotor.util.WeberEquipmentUtil;
import com.norvotor.weberEvents.weberAngerDamageEvent;
import com.norvotor.weberEvents.weberAnnihilationDamageEvent;
import com.norvotor.weberEvents.weberAppendDamageEvent;
import com.norvotor.weberEvents.weberArmorEvent;
import com.norvotor.weberEvents.weberAttackHealEvent;
import com.norvotor.weberEvents.weberAttributesEvent;
import com.norvotor.weberEvents.weberBackstabEvent;
import com.norvotor.weberEvents.weberBlockEvent;
import com.norvotor.weberEvents.weberBlowEvent;
import com.norvotor.weberEvents.weberCritEvent;
import com.norvotor.weberEvents.weberCurrentEntityHealthDamageEvent;
import com.norvotor.weberEvents.weberDamageEvent;
import com.norvotor.weberEvents.weberExecuteDamageEvent;
import com.norvotor.weberEvents.weberGiantDamageEvent;
import com.norvotor.weberEvents.weberIncreaseDefenseOnTheGroundEvent;
import com.norvotor.weberEvents.weberIncreasesDamageOnTheGroundEvent;
import com.norvotor.weberEvents.weberInjuryReductionEvent;
import com.norvotor.weberEvents.weberMaxEntityHealthDamageEvent;
import com.norvotor.weberEvents.weberMeleeAppendDamageEvent;
import com.norvotor.weberEvents.weberMeleeDamageEvent;
import com.norvotor.weberEvents.weberMeleePowerEvent;
import com.norvotor.weberEvents.weberOutputDamageEvent;
import com.norvotor.weberEvents.weberPlayerKillerEvent;
import com.norvotor.weberEvents.weberRangedAppendDamageEvent;
import com.norvotor.weberEvents.weberRangedDamageEvent;
import com.norvotor.weberEvents.weberRangedPowerEvent;
import com.norvotor.weberEvents.weberRegurgitationCurrentHealthDamageEvent;
import com.norvotor.weberEvents.weberRepelEvent;
import com.norvotor.weberEvents.weberStealHealthEvent;
import com.norvotor.weberEvents.weberTenacityEvent;
import com.norvotor.weberInterface.AttrModFunction;
import com.norvotor.weberInterface.WebersVirtualEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds the per-event working state for one damage event at a time, while the attribute totals and
 * event tables are static and shared by every instance.
 */
public class CombatController {

    /**
     * The event being processed; response reads and rewrites its damage, and nulls this field when
     * it finishes normally, so it must be set again before the next call.
     */
    public EntityDamageByEntityEvent entityDamageByEntityEvent;

    /**
     * True when the resolved attacker is not a LivingEntity; its equipment is then six nulls.
     */
    public boolean notLivingDamager;
    public boolean notLivingEntity;

    /**
     * The resolved attacker: for a projectile this is its shooter, not the projectile itself.
     */
    public Entity damager;

    /**
     * Only assigned when the attacker is living; left null otherwise.
     */
    public EntityEquipment entityEquipment;

    //主要装备
    public ItemStack main;
    public ItemStack second;
    //盔甲装备
    public ItemStack[] armors;
    //装备总表，主手+副手+盔甲
    public ItemStack[] equipments;

    /**
     * Victim's items; entityEquipments keeps the same slot order as equipments: main hand, off
     * hand, then the four armor slots.
     */
    public ItemStack entityMain;
    public ItemStack entitySecond;
    public ItemStack[] entityArmors;
    public ItemStack[] entityEquipments;

    /**
     * Registry keyed by the NBT "weber_id" value; each item supplies an inner name for lore
     * matching and an attributes map.
     */
    private HashMap<String, WeberRPGItem> items;

    //双方属性数值表
    public static HashMap<String, Double> attrs;
    //各类事件映射表
    public static HashMap<String, weberAttributesEvent> attrEvents;
    //攻击方属性事件键表，自动化筛查时使用
    public static String[] attrEventsDamager;
    //防御方属性事件键表，自动化筛查时使用
    public static String[] attrEventsEntity;
    //结算顺序表
    public static String[] attrEventsOrder;

    /**
     * Each filter receives the current attrs map and the event, and its return value replaces
     * attrs before the next filter runs.
     */
    public static ArrayList<AttrModFunction> beforeCountModsLink = new ArrayList<>();
    public static ArrayList<AttrModFunction> afterCountModsLink = new ArrayList<>();

    /**
     * Accumulated by the attribute events; modDamage and modInjury are added to the event damage,
     * modHeal to the attacker's health.
     */
    public double modDamage;
    public double modHeal;
    public double modInjury;
    public double block;

    /**
     * Counts equipment slots that added nothing; response compares it with the total slot count of
     * both sides.
     */
    public double failTime;

    public boolean noOriginDamage;

    /**
     * msg collects the numeric details, lMsg the lighter text used when lightBattleEcho is on.
     */
    public String msg;
    public String lMsg;
    public String tMsg;

    /**
     * Scratch reference to the item whose attributes are being added at the moment.
     */
    public WeberRPGItem weberRPGItem;

    public void setItems(HashMap<String, WeberRPGItem> items) {
        this.items = items;
    }

    /**
     * The WeberRPGItem created here is replaced with null by response before any counting.
     */
    public void setEntityDamageByEntityEvent(EntityDamageByEntityEvent entityDamageByEntityEvent) {
        this.entityDamageByEntityEvent = entityDamageByEntityEvent;
        this.weberRPGItem = new WeberRPGItem();
    }

    /**
     * Runs the full pipeline for the current event: guards, equipment collection, attribute
     * summing, modifier events, then cleanup.
     */
    public void response(){
        this.equipments = null;
        this.armors = null;
        this.main = null;
        this.second = null;
        this.entityEquipments = null;
        this.damager = null;
        this.entityEquipment = null;

        // attrs is static and shared, so it is cleared first to keep totals from the previous
        // event out of this one.
        attrs.clear();

        // Burning, poison and wither ticks that carry a source are passed through unchanged.
        if (entityDamageByEntityEvent.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK){
            weberConfig.debugMsg("触发有来源的燃烧事件");
            return;
        }
        if (entityDamageByEntityEvent.getCause() == EntityDamageEvent.DamageCause.POISON){
            weberConfig.debugMsg("触发有来源的中毒事件");
            return;
        }
        if (entityDamageByEntityEvent.getCause() == EntityDamageEvent.DamageCause.WITHER)
            return;

        // 判断damager是否为非生命实体
        notLivingDamager = false;
        notLivingEntity = false;

        // 获取攻击实体
        damager = entityDamageByEntityEvent.getDamager();

        // 如果攻击者是虚构实体，终止执行
        if (damager instanceof WebersVirtualEntity) {
            weberConfig.debugMsg("检测到虚构实体事件");
            return;
        }
        // 如果受击者是虚构实体，终止执行
        if (entityDamageByEntityEvent.getEntity() instanceof WebersVirtualEntity) {
            weberConfig.debugMsg("检测到虚构实体事件");
            return;
        }

        // 如果攻击者是投射物，获取其发射者
        if (damager instanceof Projectile) {
            damager=WeberEntityUtil.findShooter(damager);
            if (damager == null) {
                return;
            }
        }

        // 判断攻击者是否为生命实体
        if (damager instanceof LivingEntity) {
            // 获取攻击者的装备
            entityEquipment = ((LivingEntity) damager).getEquipment();
        } else {
            notLivingDamager = true;
        }

        // 判断受击者是否为生命实体
        if (!(entityDamageByEntityEvent.getEntity() instanceof LivingEntity))
            notLivingEntity = true;

        // 如果攻击者和受击者都是非生命实体，返回
        if (notLivingEntity && notLivingDamager) {
            weberConfig.debugMsg("检测到无装备栏实体伤害事件");
            return;
        }

        weberConfig.debugMsg("检测到有装备栏实体伤害事件");

        // A maximum no-damage tick count of zero lets rapid consecutive hits all land on the
        // victim.
        if (!notLivingEntity && weberConfig.noImmutableTick)
            ((LivingEntity) entityDamageByEntityEvent.getEntity()).setMaximumNoDamageTicks(0);

        // In player-only mode, at least one side must be a Player.
        if (weberConfig.playerOnly){
            if (!(damager instanceof Player)) {
                if (!(entityDamageByEntityEvent.getEntity() instanceof Player)) {
                    weberConfig.debugMsg("[仅玩家模式]非玩家事件，处理终止");
                    return;
                }
            }
        }

        // 初始化装备数组
        if (notLivingDamager)
            equipments = new ItemStack[] {null, null, null, null, null, null};
        else {
            armors = entityEquipment.getArmorContents();
            // Armor pieces are copied in the order getArmorContents returns them.
            equipments = new ItemStack[] { WeberEquipmentUtil.getItemInMainHand(entityEquipment), WeberEquipmentUtil.getItemInOffHand(entityEquipment), armors[0], armors[1], armors[2], armors[3] };
        }

        // 如果实体是非生命实体，设置装备数组为null
        if(notLivingEntity)
            entityEquipments = new ItemStack[] {null, null, null, null, null, null};
            // 否则，设置装备数组
        else {
            entityMain = WeberEquipmentUtil.getItemInMainHand(((LivingEntity) entityDamageByEntityEvent.getEntity()).getEquipment());
            entitySecond = WeberEquipmentUtil.getItemInOffHand(((LivingEntity) entityDamageByEntityEvent.getEntity()).getEquipment());
            entityArmors = ((LivingEntity) entityDamageByEntityEvent.getEntity()).getEquipment().getArmorContents();
            entityEquipments = new ItemStack[] { entityMain, entitySecond, entityArmors[0], entityArmors[1], entityArmors[2], entityArmors[3] };
        }

        // 初始化修改后的伤害、治疗、承伤
        modDamage = 0D;
        modHeal = 0D;
        modInjury = 0D;

        // 初始化格挡值
        block = 0;

        // 初始化消息
        msg = "§f§r[ §6§oWeber's RPGItem Loader§f§r ] : ";
        lMsg = "§f§r[ §6§oWeber's RPGItem Loader§f§r ] : ";
        tMsg = "§f§r[ §6§oWeber's RPGItem Loader§f§r ] : ";

        // 初始化RPG物品
        weberRPGItem = null;
        // Reset here; countMods raises it, so when noNBTAPI skips countMods it stays 0 and the
        // stop check below cannot fire.
        failTime = 0;

        // Repeats the player-only check, since the same mode decides whether counting runs at all.
        if (weberConfig.playerOnly){
            if (damager instanceof Player || entityDamageByEntityEvent.getEntity() instanceof Player){
                beforeCountMods();
                if (!weberConfig.noNBTAPI) countMods();
            }
            else {
                weberConfig.debugMsg("[仅玩家模式]非玩家事件，处理终止");
                return;
            }
        }
        else{
            beforeCountMods();
            if (!weberConfig.noNBTAPI) countMods();
        }

        // Lore matching is optional, and a failure in it is reported without aborting the rest of
        // the calculation.
        if (weberConfig.loreCheck){
            try {
                countLore();
            }catch (Exception e){
                weberConfig.showPublicMsg("[警告]lore数据伤害结算异常");
                e.printStackTrace();
            }
        }

        // After-filters see the totals from NBT and lore counting and may rewrite them.
        afterCountMods();

        // 双方均无插件加成时停止结算
        if (failTime >= entityEquipments.length + equipments.length && beforeCountModsLink.size() <= 0 && afterCountModsLink.size() <= 0 && !weberConfig.loreCheck){
            weberConfig.debugMsg("双方无插件影响，停止后续结算");
            return;
        }

        // With noOriginDamage on, the event damage is zeroed first, so the final damage comes only
        // from the attribute modifiers.
        noOriginDamage = weberConfig.noOriginDamage;
        setNoOriginDamage();

        try {
            finalCount();
        }catch (Exception e){
            weberConfig.showPublicMsg("[警告]伤害结算异常");
            e.printStackTrace();
        }

        // Cleanup runs only on the normal path; early returns leave these fields set until the
        // next call resets them.
        this.equipments = null;
        this.armors = null;
        this.main = null;
        this.second = null;
        this.entityEquipments = null;
        this.entityDamageByEntityEvent = null;
        this.damager = null;
        this.entityEquipment = null;

        this.weberRPGItem = null;
        attrs.clear();
    }

    /**
     * Filters chain: each one's output map is the next one's input and ends up as the shared
     * attrs.
     */
    public void beforeCountMods(){
        if (beforeCountModsLink.size() <= 0)
            return;
        for (AttrModFunction mod : beforeCountModsLink) {
            attrs = mod.filter(attrs, entityDamageByEntityEvent);
        }
    }
    
    public void afterCountMods(){
        if (afterCountModsLink.size() <= 0)
            return;
        for (AttrModFunction mod : afterCountModsLink) {
            attrs = mod.filter(attrs, entityDamageByEntityEvent);
        }
    }

    /**
     * Matches equipment by lore: a registered item applies when any lore line of a slot contains
     * its non-empty inner name. Keys go into a set, so an item found on several slots adds its
     * attributes only once; for example, two armor pieces with the same tag add that item's armor
     * a single time.
     */
    public void countLore(){
        Set<String> keys = new HashSet<>();
        for (ItemStack im : equipments) {
            if (im != null){
                for (String s : items.keySet()) {
                    String innerName = items.get(s).getInnerName();
                    if (innerName != null && !innerName.equals("")) {
                        ItemMeta ime = im.getItemMeta();
                        if (ime != null){
                            List<String> lore = ime.getLore();
                            if (lore != null && lore.size() >= 1) {
                                for (String l : lore) {
                                    if (l.contains(innerName)) {
                                        weberConfig.debugMsg("lore检测实现加成");
                                        keys.add(s);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        for (String key : keys) {
            weberRPGItem = items.get(key);
            // Attacker-side items only add attacker keys, so defensive attributes on a weapon are
            // ignored here.
            for (String k : attrEventsDamager) {
                // Adds the item's value onto an existing total, or inserts it as the first value;
                // for example, damage 5 already present plus an item damage of 3 stores 8.
                Double value = attrs.containsKey(k) ? Double.valueOf(attrs.get(k) + weberRPGItem.attributes.get(k)) : weberRPGItem.attributes.get(k);
                attrs.put(k, value);
            }
        }

        // A fresh set for the victim's slots, which only add victim-side keys.
        keys = new HashSet<>();
        for (ItemStack im : entityEquipments) {
            if (im != null){
                for (String s : items.keySet()) {
                    String innerName = items.get(s).getInnerName();
                    if (innerName != null && !innerName.equals("")) {
                        ItemMeta ime = im.getItemMeta();
                        if (ime != null){
                            List<String> lore = ime.getLore();
                            if (lore != null && lore.size() >= 1) {
                                for (String l : lore) {
                                    if (l.contains(innerName)) {
                                        keys.add(s);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        for (String key : keys) {
            weberRPGItem = items.get(key);
            for (String k : attrEventsEntity) {
                Double value = attrs.containsKey(k) ? Double.valueOf(attrs.get(k) + weberRPGItem.attributes.get(k)) : weberRPGItem.attributes.get(k);
                attrs.put(k, value);
            }
        }
    }

    /**
     * Matches equipment by the NBT "weber_id" string. Unlike lore matching, every slot adds its
     * own item, so two slots carrying the same id add its attributes twice. Each null slot,
     * unreadable id or unregistered id adds one to failTime.
     */
    public void countMods(){
        if (!WeberNBTEditor.hasNBTAPI){
            weberConfig.debugMsg("前置NBTAPI未正确工作，不予结算NBT装备系统");
            // Adding the full slot count at once pushes failTime past the stop threshold whatever
            // the per-slot results are.
            failTime += entityEquipments.length + equipments.length;
        }

        for (ItemStack im : equipments) {
            if (im == null) {
                weberConfig.debugMsg("[警告]发现空装备信息");
                failTime += 1;
            }
            else {

                String itemID = null;
                try {
                    itemID = WeberNBTEditor.getItemNBTStringValue(im, "weber_id");
                } catch (Exception e) {
                    weberConfig.debugMsg("装备ID获取失败，可能为空");
                    failTime += 1;
                    continue;
                }
                // The id must be non-null, non-empty and present in the registry to count.
                if (itemID != null && items.containsKey(itemID) && !itemID.equals("")) {
                    weberRPGItem = items.get(itemID);
                    for (String k : attrEventsDamager) {
                        Double value = attrs.containsKey(k) ? Double.valueOf(attrs.get(k) + weberRPGItem.attributes.get(k)) : weberRPGItem.attributes.get(k);
                        attrs.put(k, value);
                    }
                }else{
                    weberConfig.debugMsg("事件中存在不属于集合物品: [" + itemID + "]");
                    failTime += 1;
                }
            }
        }
        for (ItemStack im : entityEquipments) {
            if (im == null) {
                weberConfig.debugMsg("[警告]发现空装备信息");
                failTime += 1;
            }
            else {
                String itemID = null;
                try {
                    itemID = WeberNBTEditor.getItemNBTStringValue(im, "weber_id");
                } catch (Exception e) {
                    weberConfig.debugMsg("装备ID获取失败，可能为空");
                    failTime += 1;
                    continue;
                }
                if (itemID != null && items.containsKey(itemID) && !itemID.equals("")) {
                    weberRPGItem = items.get(itemID);
                    for (String k : attrEventsEntity) {
                        Double value = attrs.containsKey(k) ? Double.valueOf(attrs.get(k) + weberRPGItem.attributes.get(k)) : weberRPGItem.attributes.get(k);
                        attrs.put(k, value);
                    }
                }else{
                    weberConfig.debugMsg("事件中存在不属于集合物品: [" + itemID + "]");
                    failTime += 1;
                }
            }
        }
    }

    /**
     * Zeroes the vanilla damage only when the configured flag was copied into noOriginDamage.
     */
    public void setNoOriginDamage(){
        weberConfig.debugMsg("发生设置原版伤害事件");
        if (noOriginDamage)
            entityDamageByEntityEvent.setDamage(0D);
    }

    /**
     * Order matters: damage-trigger events run before the event damage is written, and
     * heal-trigger events run after it, so they and finalHealthCount see the final damage.
     */
    public void finalCount(){
        beforeFinalDamageCount();
        finalDamageCount();
        beforeFinalHealthCount();
        finalHealthCount();
        showBattleInfo();
    }

    /**
     * Must run before any response, since response clears and fills the static attrs map.
     */
    public static void initCombatController(){
        attrs = new HashMap<>();
        initAttrEventsLink();
    }

    /**
     * Registers one event per attribute key; trigger 0 runs before the damage is written and
     * trigger 1 before healing.
     */
    public static void initAttrEventsLink(){
        attrEvents = new HashMap<>();
        //触发类型0在最终伤害结算前触发，1在最终治疗结算前触发
        attrEventAdd("damage", new weberDamageEvent("damage", 0));
        attrEventAdd("outputDamage", new weberOutputDamageEvent("outputDamage", 0));
        //附加伤害事件
        attrEventAdd("appendDamage", new weberAppendDamageEvent("appendDamage", 0));
        attrEventAdd("currentEntityHealthDamage", new weberCurrentEntityHealthDamageEvent("currentEntityHealthDamage", 0));
        attrEventAdd("maxEntityHealthDamage", new weberMaxEntityHealthDamageEvent("maxEntityHealthDamage", 0));

        attrEventAdd("crit", new weberCritEvent("crit", 0));
        //攻击时回复血量事件
        attrEventAdd("attackHeal", new weberAttackHealEvent("attackHeal", 1));
        //吸取敌人血量事件
        attrEventAdd("stealHealth", new weberStealHealthEvent("stealHealth", 1));

        attrEventAdd("angerDamage", new weberAngerDamageEvent("angerDamage", 0));
        //吐出受击者当前健康百分比伤害
        attrEventAdd("regurgitationCurrentHealthDamage", new weberRegurgitationCurrentHealthDamageEvent("regurgitationCurrentHealthDamage", 1));
        //背刺伤害
        attrEventAdd("backstab", new weberBackstabEvent("backstab", 0));
        attrEventAdd("executeDamage", new weberExecuteDamageEvent("executeDamage", 0));

        //击退事件
        attrEventAdd("repel", new weberRepelEvent("repel", 0));
        //重击事件
        attrEventAdd("blow", new weberBlowEvent("blow", 0));

        attrEventAdd("annihilation", new weberAnnihilationDamageEvent("annihilation", 0));
        //攻击玩家伤害提升
        attrEventAdd("playerKiller", new weberPlayerKillerEvent("playerKiller", 0));
        //攻击方在地面时，增加伤害
        attrEventAdd("increasesDamageOnTheGround", new weberIncreasesDamageOnTheGroundEvent("increasesDamageOnTheGround", 0));
        //抗击退事件
        attrEventAdd("tenacity", new weberTenacityEvent("tenacity", 0));
        //受击者在地面时，增加防御事件
        attrEventAdd("increaseDefenseOnTheGround", new weberIncreaseDefenseOnTheGroundEvent("increaseDefenseOnTheGround", 0));

        attrEventAdd("block", new weberBlockEvent("block", 0));
        //防御事件
        attrEventAdd("armor", new weberArmorEvent("armor", 0));
        //减伤事件
        attrEventAdd("injuryReduction", new weberInjuryReductionEvent("injuryReduction", 0));

        attrEventAdd("giantDamage", new weberGiantDamageEvent("giantDamage", 0));

        //近战伤害事件
        attrEventAdd("meleeDamage", new weberMeleeDamageEvent("meleeDamage", 0));
        attrEventAdd("meleeAppendDamage", new weberMeleeAppendDamageEvent("meleeAppendDamage", 0));
        //远程伤害事件
        attrEventAdd("rangedDamage", new weberRangedDamageEvent("rangedDamage", 0));
        attrEventAdd("rangedAppendDamage", new weberRangedAppendDamageEvent("rangedAppendDamage", 0));
        //增幅近战事件
        attrEventAdd("meleePower", new weberMeleePowerEvent("meleePower", 0));
        attrEventAdd("rangedPower", new weberRangedPowerEvent("rangedPower", 0));

        // Key lists used when summing: attacker items add only attrEventsDamager keys, victim
        // items only attrEventsEntity keys. Keys such as critMul, armorDecrease, armorSub and
        // armorIncrease have no event of their own and reach the events only through the attrs map
        // passed to setValue.
        attrEventsDamager = new String[]{"damage", "meleePower", "rangedPower", "crit", "critMul", "currentEntityHealthDamage", "appendDamage", "rangedAppendDamage", "meleeAppendDamage", "maxEntityHealthDamage", "executeDamage", "backstab", "angerDamage", "giantDamage", "outputDamage", "rangedDamage", "meleeDamage", "increasesDamageOnTheGround", "playerKiller", "regurgitationCurrentHealthDamage", "armorDecrease", "armorSub", "annihilation", "repel", "blow", "attackHeal", "stealHealth"};
        attrEventsEntity = new String[]{"block", "tenacity", "increaseDefenseOnTheGround", "armor", "armorIncrease", "injuryReduction"};
        // Application order; every key here has an event registered above, and, for example, block
        // runs after the flat and percentage damage additions and armor runs after the damage
        // increases.
        attrEventsOrder = new String[]{"damage", "meleePower", "rangedPower", "crit", "currentEntityHealthDamage", "appendDamage", "rangedAppendDamage", "meleeAppendDamage", "maxEntityHealthDamage", "block", "executeDamage", "backstab", "angerDamage", "increasesDamageOnTheGround", "playerKiller", "giantDamage", "outputDamage", "rangedDamage", "meleeDamage", "armor", "tenacity", "increaseDefenseOnTheGround", "injuryReduction", "repel", "blow", "attackHeal", "stealHealth", "annihilation", "regurgitationCurrentHealthDamage"};

    }

    /**
     * A repeated key replaces the event registered earlier.
     */
    public static void attrEventAdd(String key, weberAttributesEvent wae){
        attrEvents.put(key, wae);
    }

    /**
     * Runs trigger-0 events in order. Each event receives all totals, then updates damage, then
     * defence with the updated modDamage, then heal, so later events build on earlier results. The
     * "damage" event adds nothing to the light message.
     */
    public void beforeFinalDamageCount(){
        for (String k : attrEventsOrder) {
            weberAttributesEvent wae = attrEvents.get(k);
            if (wae == null){
                weberConfig.showPublicMsg("[警告]有未生效的键");
            }
            if (wae.getTrigger() == 0){
                wae.setValue(attrs);
                modDamage = wae.countAttack(modDamage, entityDamageByEntityEvent);
                modInjury = wae.countDefence(modInjury, modDamage, entityDamageByEntityEvent);
                modHeal = wae.countHealth(modHeal, entityDamageByEntityEvent);
                weberConfig.debugMsg("检测到[beforeFinalDamage][attrs][" + k + "]事件");
                msg = wae.setNumInfo(msg);
                if (!k.equals("damage") && !k.equals("")){
                    lMsg = wae.setNoNumInfo(lMsg);
                }
            }
        }
    }

    /**
     * Adds the two modifiers in two clamped steps, and the second setDamage overrides the first.
     * For example, 6 vanilla damage with modDamage 4 gives 10, and modInjury -3 then gives 7; with
     * modDamage -10 the first step clamps to 0.
     */
    public void finalDamageCount(){
        double originDamage = entityDamageByEntityEvent.getDamage();
        double finalDamage = originDamage + modDamage < 0D ? 0D : originDamage + modDamage;
        entityDamageByEntityEvent.setDamage(finalDamage);
        weberConfig.debugMsg("此事件最终造成伤害" + finalDamage);

        double finalInjury = finalDamage + modInjury < 0D ? 0D : finalDamage + modInjury;
        entityDamageByEntityEvent.setDamage(finalInjury);
        weberConfig.debugMsg("此事件最终承受伤害" + finalInjury);
    }

    /**
     * Runs trigger-1 events such as attackHeal and stealHealth. Any change they make to modDamage
     * or modInjury is not written back to the event, because the damage was already set; only
     * modHeal is applied afterwards.
     */
    public void beforeFinalHealthCount(){
        for (String k : attrEventsOrder) {
            weberAttributesEvent wae = attrEvents.get(k);

            if (wae.getTrigger() == 1){

                wae.setValue(attrs);
                modDamage = wae.countAttack(modDamage, entityDamageByEntityEvent);
                modInjury = wae.countDefence(modInjury, modDamage, entityDamageByEntityEvent);
                modHeal = wae.countHealth(modHeal, entityDamageByEntityEvent);

                weberConfig.debugMsg("检测到[beforeFinalHealthCount][attrs][" + k +"]事件");

                msg = wae.setNumInfo(msg);
                if (!k.equals("damage") && !k.equals("")){
                    lMsg = wae.setNoNumInfo(lMsg);
                }
            }
        }
    }

    /**
     * Heals or hurts only a living attacker, clamping health to the range 0 to max. For example,
     * at 15 of 20 health, modHeal 8 sets health to 20 and reports 5 healing; modHeal -20 sets 0
     * and reports 0.
     */
    public void finalHealthCount(){
        if (!(damager instanceof LivingEntity))
            return;
        // getFinalDamage is the event damage after Bukkit's own modifiers, so the summary shows
        // what the victim actually takes.
        double finalDamage = entityDamageByEntityEvent.getFinalDamage();
        double maxHealth = WeberEntityUtil.getMaxHealth((LivingEntity) damager);

        double currentHealth = ((LivingEntity) damager).getHealth();

        double finalHealth = currentHealth + modHeal > maxHealth ? maxHealth
                :currentHealth + modHeal < 0D ? 0D : currentHealth + modHeal;
        weberConfig.debugMsg("此事件最终治疗效果" + modHeal);

        ((LivingEntity) damager).setHealth(finalHealth);
        msg += String.format("§f  总计: §6%.2f伤害 §2%.2f治疗", finalDamage, currentHealth + modHeal > maxHealth ? (maxHealth - currentHealth) : currentHealth + modHeal < 0D ? 0D : modHeal);
        lMsg += String.format("§f  总计: §6%.2f伤害 §2%.2f治疗", finalDamage, currentHealth + modHeal > maxHealth ? (maxHealth - currentHealth) : currentHealth + modHeal < 0D ? 0D : modHeal);
    }

    /**
     * Messages go only to a Player attacker, and only when battleEcho is on; lightBattleEcho
     * selects the shorter text.
     */
    public void showBattleInfo() {
        if (weberConfig.battleEcho) {  //如果开启伤害信息提示模式，那就会给玩家输出伤害信息
            if (damager instanceof Player) {
                if (weberConfig.lightBattleEcho) {
                    damager.sendMessage(lMsg);
                } else {
                    damager.sendMessage(msg);
                }
            }
        }
    }

}
