/*
 * Loads a YAML item file from the plugin's data folder, attaches the same-named jar resource as
 * its defaults, and builds one WeberRPGItem per section under the config's current path, keyed by
 * section name. setPlugin and a setFileName overload must be called before any load, because the
 * file path is built from both. Loading happens either lazily through getCustomConfig or
 * explicitly through a reload; the first reload exports the jar copy when no file exists and then
 * reloads once. The static loadFromConf does the per-item work for any parent section, key and
 * label. itemsParser drives it over every key and reads the customConfig field directly, so a load
 * must come first.
 */
package com.norvotor.config;

import com.norvotor.item.WeberRPGItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class WeberItemConfig {
    /**
     * Null until the first reload. getCustomConfig treats null as not loaded, and saveCustomConfig
     * skips writing while it is null.
     */
    private FileConfiguration customConfig = null;
    /**
     * Its null state marks a reload as the first one, which is what triggers the export of the jar
     * default; once set it is never cleared.
     */
    private File customConfigFile = null;
    private String fileName;
    private JavaPlugin plugin;

    public void setFileName(String name) {
        this.fileName = name;
    }

    public void setFileName() {
        this.setFileName("items.yml");
    }

    public void setPlugin(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void reloadCustomConfig() {
        boolean firstTime = false;

        // Only the first call sees a null file, so the nested reload at the end runs with
        // firstTime false and stops.
        if (customConfigFile == null) {
            weberConfig.debugMsg("配置文件" + fileName + "不存在，载入默认文件");
            customConfigFile = new File(plugin.getDataFolder(), fileName);
            firstTime = true;
        }

        // Values in the data-folder file take priority; the jar defaults attached below only fill
        // in keys this file lacks.
        customConfig = YamlConfiguration.loadConfiguration(customConfigFile);

        // Look for defaults in the jar
        Reader defConfigStream = null;
        try {
            // A missing jar entry gives a null stream. The constructor then throws, the catch logs
            // it, and no defaults are attached.
            defConfigStream = new InputStreamReader(plugin.getResource(fileName), "UTF8");
        } catch (Exception e){
            weberConfig.debugMsg("无法载入" + fileName + "文件");
        }

        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            customConfig.setDefaults(defConfig);
        }
        // saveDefaultConfig writes the jar copy only when no file exists, and the reload that
        // follows reads that file back.
        if (firstTime) {
            weberConfig.debugMsg("正在导出默认配置文件" + fileName);
            saveDefaultConfig();
            weberConfig.debugMsg("导出默认配置文件" + fileName + "完成，正在重载插件");
            reloadCustomConfig();
        }
    }

    public FileConfiguration getCustomConfig() {
        // Lazy load: the first caller triggers a full reload, including the first-run export.
        if (customConfig == null) {
            weberConfig.debugMsg("首次加载，调用reloadCustomConfig()方法");
            reloadCustomConfig();
        }
        return customConfig;
    }

    public void saveCustomConfig() {
        // Saving before any reload is a silent no-op; an IOException is logged, not rethrown.
        if (customConfig == null || customConfigFile == null) {
            return;
        }
        try {
            getCustomConfig().save(customConfigFile);
        } catch (IOException ex) {
            plugin.getLogger().log(Level.SEVERE, "Could not save config to " + customConfigFile, ex);
        }
    }

    public void saveDefaultConfig() {
        if (customConfigFile == null) {
            customConfigFile = new File(plugin.getDataFolder(), fileName);
        }
        // The jar copy is written only when the file is absent, so edits made on disk survive.
        if (!customConfigFile.exists()) {
            plugin.saveResource(fileName, false);
        }
    }

    public static WeberRPGItem loadFromConf(ConfigurationSection itemsCS, String s, String type){
        // Precondition: itemsCS.getConfigurationSection(s) must be non-null, because every step
        // below dereferences it. type only labels the debug text. Each of the 33 attributes is
        // read with getDouble, so every returned item carries all 33 keys. A key with no numeric
        // value in the section or its defaults reads as 0.0.
        HashMap<String, Double> attributes = new HashMap<String, Double>();
        // 实例化物品
        WeberRPGItem wrl = new WeberRPGItem();
        // The map is attached before it is filled, so every put below lands in the item's own map.
        wrl.attributes = attributes;
        weberConfig.debugMsg("设置" + type + "ID: " + s);
        wrl.setId(s);
        weberConfig.debugMsg("设置" + type + "内部名称 " + itemsCS.getConfigurationSection(s).getString("innerName"));
        // innerName is null when neither the section nor its defaults hold the key; no fallback is
        // substituted here.
        wrl.setInnerName(itemsCS.getConfigurationSection(s).getString("innerName"));
        /** 载入物品信息 */
        weberConfig.debugMsg("设置" + type + "伤害修正 " + itemsCS.getConfigurationSection(s).getDouble("damage"));
        // Map keys equal the YAML key names. Example: a section holding only damage: 5 and crit:
        // 0.2, with no defaults for the rest, yields damage 5.0 and crit 0.2, and the other 31
        // entries are 0.0.
        wrl.attributes.put("damage", itemsCS.getConfigurationSection(s).getDouble("damage"));
        weberConfig.debugMsg("设置" + type + "输出增伤 " + itemsCS.getConfigurationSection(s).getDouble("outputDamage"));
        wrl.attributes.put("outputDamage", itemsCS.getConfigurationSection(s).getDouble("outputDamage"));
        weberConfig.debugMsg("设置" + type + "当前目标生命值百分比伤害 " + itemsCS.getConfigurationSection(s).getDouble("currentEntityHealthDamage"));
        wrl.attributes.put("currentEntityHealthDamage", itemsCS.getConfigurationSection(s).getDouble("currentEntityHealthDamage"));
        weberConfig.debugMsg("设置" + type + "攻击附伤 " + itemsCS.getConfigurationSection(s).getDouble("appendDamage"));
        wrl.attributes.put("appendDamage", itemsCS.getConfigurationSection(s).getDouble("appendDamage"));
        weberConfig.debugMsg("设置" + type + "目标最大生命值百分比伤害 " + itemsCS.getConfigurationSection(s).getDouble("maxEntityHealthDamage"));
        wrl.attributes.put("maxEntityHealthDamage", itemsCS.getConfigurationSection(s).getDouble("maxEntityHealthDamage"));
        weberConfig.debugMsg("设置" + type + "暴击几率 " + itemsCS.getConfigurationSection(s).getDouble("crit"));
        wrl.attributes.put("crit", itemsCS.getConfigurationSection(s).getDouble("crit"));
        weberConfig.debugMsg("设置" + type + "暴击倍率 " + itemsCS.getConfigurationSection(s).getDouble("critMul"));
        wrl.attributes.put("critMul", itemsCS.getConfigurationSection(s).getDouble("critMul"));
        weberConfig.debugMsg("设置" + type + "攻击治疗 " + itemsCS.getConfigurationSection(s).getDouble("attackHeal"));
        wrl.attributes.put("attackHeal", itemsCS.getConfigurationSection(s).getDouble("attackHeal"));
        weberConfig.debugMsg("设置" + type + "生命偷取 " + itemsCS.getConfigurationSection(s).getDouble("stealHealth"));
        wrl.attributes.put("stealHealth", itemsCS.getConfigurationSection(s).getDouble("stealHealth"));
        weberConfig.debugMsg("设置" + type + "格挡值 " + itemsCS.getConfigurationSection(s).getDouble("block"));
        wrl.attributes.put("block", itemsCS.getConfigurationSection(s).getDouble("block"));
        weberConfig.debugMsg("设置" + type + "狂怒伤害 " + itemsCS.getConfigurationSection(s).getDouble("angerDamage"));
        wrl.attributes.put("angerDamage", itemsCS.getConfigurationSection(s).getDouble("angerDamage"));
        weberConfig.debugMsg("设置" + type + "当前生命值百分比伤害反噬 " + itemsCS.getConfigurationSection(s).getDouble("regurgitationCurrentHealthDamage"));
        wrl.attributes.put("regurgitationCurrentHealthDamage", itemsCS.getConfigurationSection(s).getDouble("regurgitationCurrentHealthDamage"));
        weberConfig.debugMsg("设置" + type + "背刺伤害倍率 " + itemsCS.getConfigurationSection(s).getDouble("backstab"));
        wrl.attributes.put("backstab", itemsCS.getConfigurationSection(s).getDouble("backstab"));
        weberConfig.debugMsg("设置" + type + "斩杀伤害倍率 " + itemsCS.getConfigurationSection(s).getDouble("executeDamage"));
        wrl.attributes.put("executeDamage", itemsCS.getConfigurationSection(s).getDouble("executeDamage"));
        weberConfig.debugMsg("设置" + type + "击退强度 " + itemsCS.getConfigurationSection(s).getDouble("repel"));
        // Key names are copied verbatim, so a YAML key must match these spellings exactly to be
        // picked up. A misspelled key is ignored, and its entry stays at 0.0 unless a default
        // supplies it.
        wrl.attributes.put("repel", itemsCS.getConfigurationSection(s).getDouble("repel"));
        weberConfig.debugMsg("设置" + type + "处决比例 " + itemsCS.getConfigurationSection(s).getDouble("annihilation"));
        wrl.attributes.put("annihilation", itemsCS.getConfigurationSection(s).getDouble("annihilation"));
        weberConfig.debugMsg("设置" + type + "玩家杀手 " + itemsCS.getConfigurationSection(s).getDouble("playerKiller"));
        wrl.attributes.put("playerKiller", itemsCS.getConfigurationSection(s).getDouble("playerKiller"));
        weberConfig.debugMsg("设置" + type + "坚忍不屈 " + itemsCS.getConfigurationSection(s).getDouble("tenacity"));
        wrl.attributes.put("tenacity", itemsCS.getConfigurationSection(s).getDouble("tenacity"));
        weberConfig.debugMsg("设置" + type + "地面攻击增益 " + itemsCS.getConfigurationSection(s).getDouble("increasesDamageOnTheGround"));
        wrl.attributes.put("increasesDamageOnTheGround", itemsCS.getConfigurationSection(s).getDouble("increasesDamageOnTheGround"));
        weberConfig.debugMsg("设置" + type + "地面防御增益 " + itemsCS.getConfigurationSection(s).getDouble("increaseDefenseOnTheGround"));
        wrl.attributes.put("increaseDefenseOnTheGround", itemsCS.getConfigurationSection(s).getDouble("increaseDefenseOnTheGround"));
        weberConfig.debugMsg("设置" + type + "击飞高度 " + itemsCS.getConfigurationSection(s).getDouble("blow"));
        wrl.attributes.put("blow", itemsCS.getConfigurationSection(s).getDouble("blow"));
        weberConfig.debugMsg("设置" + type + "护甲值(数值) " + itemsCS.getConfigurationSection(s).getDouble("armor"));
        wrl.attributes.put("armor", itemsCS.getConfigurationSection(s).getDouble("armor"));
        weberConfig.debugMsg("设置" + type + "护甲提升(百分比) " + itemsCS.getConfigurationSection(s).getDouble("armorIncrease"));
        wrl.attributes.put("armorIncrease", itemsCS.getConfigurationSection(s).getDouble("armorIncrease"));
        weberConfig.debugMsg("设置" + type + "护甲穿透(百分比) " + itemsCS.getConfigurationSection(s).getDouble("armorDecrease"));
        wrl.attributes.put("armorDecrease", itemsCS.getConfigurationSection(s).getDouble("armorDecrease"));
        weberConfig.debugMsg("设置" + type + "护甲穿透(固定数值) " + itemsCS.getConfigurationSection(s).getDouble("armorSub"));
        wrl.attributes.put("armorSub", itemsCS.getConfigurationSection(s).getDouble("armorSub"));
        weberConfig.debugMsg("设置" + type + "百分比减伤 " + itemsCS.getConfigurationSection(s).getDouble("injuryReduction"));
        wrl.attributes.put("injuryReduction", itemsCS.getConfigurationSection(s).getDouble("injuryReduction"));
        weberConfig.debugMsg("设置" + type + "巨人之力 " + itemsCS.getConfigurationSection(s).getDouble("giantDamage"));
        wrl.attributes.put("giantDamage", itemsCS.getConfigurationSection(s).getDouble("giantDamage"));
        weberConfig.debugMsg("设置" + type + "近战输出伤害 " + itemsCS.getConfigurationSection(s).getDouble("meleeDamage"));
        wrl.attributes.put("meleeDamage", itemsCS.getConfigurationSection(s).getDouble("meleeDamage"));
        weberConfig.debugMsg("设置" + type + "远程输出伤害 " + itemsCS.getConfigurationSection(s).getDouble("rangedDamage"));
        wrl.attributes.put("rangedDamage", itemsCS.getConfigurationSection(s).getDouble("rangedDamage"));
        weberConfig.debugMsg("设置" + type + "近战附伤 " + itemsCS.getConfigurationSection(s).getDouble("meleeAppendDamage"));
        wrl.attributes.put("meleeAppendDamage", itemsCS.getConfigurationSection(s).getDouble("meleeAppendDamage"));
        weberConfig.debugMsg("设置" + type + "远程附伤 " + itemsCS.getConfigurationSection(s).getDouble("rangedAppendDamage"));
        // No range or sign checks are made here, so negative or very large values are stored
        // exactly as read.
        wrl.attributes.put("rangedAppendDamage", itemsCS.getConfigurationSection(s).getDouble("rangedAppendDamage"));
        weberConfig.debugMsg("设置" + type + "近战伤害 " + itemsCS.getConfigurationSection(s).getDouble("meleePower"));
        wrl.attributes.put("meleePower", itemsCS.getConfigurationSection(s).getDouble("meleePower"));
        weberConfig.debugMsg("设置" + type + "远程伤害 " + itemsCS.getConfigurationSection(s).getDouble("rangedPower"));
        wrl.attributes.put("rangedPower", itemsCS.getConfigurationSection(s).getDouble("rangedPower"));
        // A new item and map are built on each call with nothing cached, so two calls for the same
        // key give separate objects.
        return wrl;
    }

    /**
     * Returns null only when the section keys cannot be read. An item that is not a section is
     * skipped with a warning, and the rest still load.
     */
    public HashMap<String, WeberRPGItem> itemsParser() {
        // Example: key sword is a section and key note is a plain string. The result has one
        // entry, sword, built by loadFromConf; note is skipped with a public warning.
        HashMap<String, WeberRPGItem> items = new HashMap<String, WeberRPGItem>();
        Set<String> itemsName = null;
        ConfigurationSection itemsCS = customConfig.getConfigurationSection(customConfig.getCurrentPath());
        // 获取物品名称
        try {
            // Only direct children are listed. If the section lookup returned null, this throws
            // and the method returns null.
            itemsName = itemsCS.getKeys(false);
        }catch (Exception e){
            weberConfig.debugMsg("WRL物品载入失败，错误原因0");
            return null;
        }
        try{
            weberConfig.debugMsg("等待载入WRL物品数量：" + itemsName.size());
            // Each key is handled on its own, so one malformed entry does not stop the keys after
            // it.
            for(String s : itemsName){
                // 实例化一个WeberRPG物品
                weberConfig.debugMsg("载入WRL物品" + s);
                weberConfig.debugMsg("实例化临时物品对象");
                // This check is what lets loadFromConf assume its section exists.
                if(itemsCS.getConfigurationSection(s)==null){
                    weberConfig.showPublicMsg("[警告]WRL物品" + s + "格式错误，已跳过");
                    continue;
                }
                WeberRPGItem wrl = loadFromConf(itemsCS, s, "物品");
                weberConfig.debugMsg("将物品加入集合");
                // Keys come from a set, so put never replaces an earlier entry here.
                items.put(s, wrl);
            }
            weberConfig.debugMsg("WRL物品载入完成!");
        }catch(Exception e){
            weberConfig.debugMsg("WRL物品载入失败,错误原因1");
        }
        return items;
    }
}
