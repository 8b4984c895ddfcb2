/*
 * Loads a YAML file from the plugin's data folder, attaches the same-named jar resource as its
 * defaults, and turns each section under the config's current path into a WeberRPGItemInfo keyed
 * by section name. setPlugin and a setFileName overload must run first, because reloadCustomConfig
 * builds the file path from both. The first reload also exports the jar copy when no file exists,
 * then reloads once more. itemsParser reads the customConfig field directly, so getCustomConfig or
 * a reload must run before it.
 */
package com.norvotor.config;

import com.norvotor.item.WeberRPGItemInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class WeberInfoConfig {
    private FileConfiguration customConfig = null;
    private File customConfigFile = null;
    private String fileName;
    private JavaPlugin plugin;

    public void setFileName(String name) {
        this.fileName = name;
    }

    public void setFileName() {
        this.setFileName("info.yml");
    }

    public void setPlugin(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void reloadCustomConfig() {
        boolean firstTime = false;

        // Only the first call sees a null file. The nested reload at the end therefore runs with
        // firstTime false and stops there.
        if (customConfigFile == null) {
            weberConfig.debugMsg("配置文件" + fileName + "不存在，载入默认文件");
            customConfigFile = new File(plugin.getDataFolder(), fileName);
            firstTime = true;
        }

        // Values read from the data-folder file take priority; the jar defaults attached below
        // only fill in keys the file lacks.
        customConfig = YamlConfiguration.loadConfiguration(customConfigFile);

        // Look for defaults in the jar
        Reader defConfigStream = null;
        try {
            // getResource gives null when the jar has no such entry. The reader constructor then
            // throws, the catch logs it, and no defaults are attached.
            defConfigStream = new InputStreamReader(plugin.getResource(fileName), "UTF8");
        } catch (Exception e){
            weberConfig.debugMsg("无法载入" + fileName + "文件");
        }

        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            customConfig.setDefaults(defConfig);
        }
        if (firstTime) {
            weberConfig.debugMsg("正在导出默认配置文件" + fileName);
            saveDefaultConfig();
            weberConfig.debugMsg("导出默认配置文件" + fileName + "完成，正在重载插件");
            reloadCustomConfig();
        }
    }

    public FileConfiguration getCustomConfig() {
        if (customConfig == null) {
            weberConfig.debugMsg("首次加载，调用reloadCustomConfig()方法");
            reloadCustomConfig();
        }
        return customConfig;
    }

    public void saveCustomConfig() {
        // Saving before any reload does nothing, and an IOException is logged rather than
        // rethrown.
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
        // The jar copy is written only when no file exists, so edits on disk survive.
        if (!customConfigFile.exists()) {
            plugin.saveResource(fileName, false);
        }
    }

    /**
     * Returns null only when the section keys cannot be read. An entry that is not a section is
     * skipped with a warning; a missing lores list reads as no lines, and numbers in it as text.
     */
    public HashMap<String, WeberRPGItemInfo> itemsParser() {
        // Example: key a is a section with a name and two lores, and key b is a plain value. The
        // result has one entry, a, whose id is a and whose lores hold the two lines.
        HashMap<String, WeberRPGItemInfo> items = new HashMap<String, WeberRPGItemInfo>();
        Set<String> itemsName = null;
        ConfigurationSection itemsCS = customConfig.getConfigurationSection(customConfig.getCurrentPath());
        // 获取物品名称
        try {
            // getKeys(false) lists only direct children. A null section throws here, which gives
            // the null return.
            itemsName = itemsCS.getKeys(false);
        }catch (Exception e){
            weberConfig.debugMsg("WRL信息载入失败，错误原因0");
            return null;
        }
        try{
            weberConfig.debugMsg("等待载入WRL信息数量：" + itemsName.size());
            for(String s : itemsName){
                // 实例化一个WeberRPG物品信息
                weberConfig.debugMsg("载入WRL信息" + s);
                weberConfig.debugMsg("实例化临时信息对象");
                if(itemsCS.getConfigurationSection(s)==null){
                    weberConfig.showPublicMsg("[警告]WRL信息" + s + "格式错误，已跳过");
                    continue;
                }
                WeberRPGItemInfo rli = new WeberRPGItemInfo();
                weberConfig.debugMsg("设置物品命名: " + itemsCS.getConfigurationSection(s).getString("name"));
                rli.setName(itemsCS.getConfigurationSection(s).getString("name"));
                rli.lores = new ArrayList<String>();
                for(String lore : itemsCS.getConfigurationSection(s).getStringList("lores")){
                    weberConfig.debugMsg("设置物品描述: " + lore);
                    rli.lores.add(lore);
                }
                weberConfig.debugMsg("将信息加入集合");
                rli.setId(s);
                items.put(s, rli);
            }
            weberConfig.debugMsg("WRL物品载入完成!");
        }catch(Exception e){
            weberConfig.debugMsg("WRL物品载入失败,错误原因1");
        }
        return items;
    }
}
