/*
 * Entry point of the plugin, which also serves as its own event listener. onEnable passes the
 * server package version to a new weberConfig and builds the command and combat controllers. It
 * then parses item templates, given to both controllers, and display-info templates, given to the
 * command controller, before initializing the NBT editor and creating the DotController. onCommand
 * performs the reload itself and passes every other command to the command controller. Three
 * HIGHEST-priority handlers skip cancelled events and forward damage and bow-shot events to the
 * controllers.
 */
package com.norvotor.rpgitemloader;

import com.norvotor.config.WeberInfoConfig;
import com.norvotor.config.WeberItemConfig;
import com.norvotor.config.weberConfig;
import com.norvotor.controller.CombatController;
import com.norvotor.controller.CommandController;
import com.norvotor.controller.DotController;
import com.norvotor.controller.ProjectileController;
import com.norvotor.item.WeberRPGItem;
import com.norvotor.item.WeberRPGItemInfo;
import com.norvotor.nbtEditor.WeberNBTEditor;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class rpgitemloader extends JavaPlugin implements Listener {
    private CommandController commandController;
    private CombatController combatController;
    private HashMap<String,WeberRPGItem> items;
    private HashMap<String, WeberRPGItemInfo> itemInfo;
    /**
     * Set as the first step of onEnable, so code run during startup can already reach the instance
     * through it.
     */
    public static rpgitemloader plugin;
    private DotController dotController;

    @Override
    public void onEnable() {
        plugin = this;
        // The plugin registers itself, so the three @EventHandler methods below receive events.
        Bukkit.getPluginManager().registerEvents(this,this);
        // Takes everything from the first 'v' in the server class's package name, so a package
        // ending in craftbukkit.vX gives "vX". A package with no 'v' gives "".
        String version = Bukkit.getServer().getClass().getPackage().getName();
        Pattern versionPattern =Pattern.compile("v.*");
        Matcher versionMatcher = versionPattern.matcher(version);
        String nmsVersion = versionMatcher.find() ? versionMatcher.group() : "";

        // Builds weberConfig from the loaded config and the extracted version without storing the
        // object; the reload command repeats this after reloadConfig.
        new weberConfig(super.getConfig(), nmsVersion);
        weberConfig.showPublicMsg("WRL插件正在启动");
        super.saveDefaultConfig();
        weberConfig.showPublicMsg("WRL插件正在加载指令处理器");
        commandController = new CommandController(this);

        weberConfig.showPublicMsg("WRL插件正在加载战斗系统");
        combatController = new CombatController();

        weberConfig.showPublicMsg("WRL插件正在加载WRL物品模板数据");
        // Item templates load through a fixed sequence: bind the plugin, set the file name, load
        // the file, parse, then save defaults; WeberInfoConfig below and the reload command use
        // the same order.
        WeberItemConfig wic = new WeberItemConfig();
        wic.setPlugin(this);
        wic.setFileName();
        wic.getCustomConfig();
        items = wic.itemsParser();
        wic.saveDefaultConfig();

        // Both controllers receive the same map object, and the static initCombatController runs
        // only after the combat controller has it.
        combatController.setItems(items);
        commandController.setItems(items);
        CombatController.initCombatController();

        weberConfig.showPublicMsg("WRL插件正在载入显示信息模板数据");
        WeberInfoConfig weberInfoConfig = new WeberInfoConfig();
        weberInfoConfig.setPlugin(this);
        weberInfoConfig.setFileName();
        weberInfoConfig.getCustomConfig();
        itemInfo = weberInfoConfig.itemsParser();
        weberInfoConfig.saveDefaultConfig();

        // initWeberNBTEditor catches only Exception, so this Throwable catch covers Errors from it
        // as well; it records the failure in weberConfig.noNBTAPI, separate from
        // WeberNBTEditor.hasNBTAPI.
        try {
            WeberNBTEditor.initWeberNBTEditor();
        }
        catch (Throwable t) {
            weberConfig.showPublicMsg("[警告]前置API未正常工作");
            weberConfig.noNBTAPI = true;
        }

        commandController.setItemInfo(itemInfo);

        weberConfig.showPublicMsg("WRL插件正在载入DOT系统");
        dotController = new DotController();

        weberConfig.showPublicMsg("WRL插件加载完成!");
        weberConfig.HyperionDebugMSG();
    }

    @Override
    public void onDisable() {
        // Drops this instance's references to the controllers and the loaded maps.
        combatController = null;
        commandController = null;
        itemInfo = null;
        items = null;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Reloads the config, items and info on the existing controllers without recreating them.
        // Both controllers get the new items map, as in onEnable.
        if (command.getName().equalsIgnoreCase("wrlReloadConf")){
            // Re-reads config.yml from disk so that the getConfig call below returns the updated
            // values.
            super.reloadConfig();
            String version = Bukkit.getServer().getClass().getPackage().getName();
            Pattern versionPattern =Pattern.compile("v.*");
            Matcher versionMatcher = versionPattern.matcher(version);
            String nmsVersion = versionMatcher.find() ? versionMatcher.group() : "";
            new weberConfig(super.getConfig(),nmsVersion);
            weberConfig.showPublicMsg("WRL插件正在加载WRL物品模板数据");
            WeberItemConfig wic = new WeberItemConfig();
            wic.setPlugin(this);
            wic.setFileName();
            wic.getCustomConfig();
            items = wic.itemsParser();
            wic.saveDefaultConfig();
            combatController.setItems(items);
            commandController.setItems(items);
            CombatController.initCombatController();

            weberConfig.showPublicMsg("WRL插件正在载入显示信息模板数据");
            WeberInfoConfig weberInfoConfig = new WeberInfoConfig();
            weberInfoConfig.setPlugin(this);
            weberInfoConfig.setFileName();
            weberInfoConfig.getCustomConfig();
            itemInfo = weberInfoConfig.itemsParser();
            weberInfoConfig.saveDefaultConfig();
            commandController.setItemInfo(itemInfo);

            try {
                WeberNBTEditor.initWeberNBTEditor();
            }
            catch (Throwable t) {
                weberConfig.showPublicMsg("[警告]前置API未正常工作");
                weberConfig.noNBTAPI = true;
            }
            weberConfig.showPublicMsg("WRL插件加载完成!");
            weberConfig.HyperionDebugMSG();
            // Returning true stops Bukkit from printing the command's usage text.
            return true;
        }
        // Every other command goes to the command controller, which receives the full call state
        // first; its response decides the return value.
        commandController.setCommand(sender,command,label,args,this);
        return commandController.response();
    }

    /**
     * At HIGHEST priority this runs after lower-priority handlers, so a cancellation by them is
     * seen and the combat controller is skipped.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBattleDamage(EntityDamageByEntityEvent entityDamageByEntityEvent) {
        if (entityDamageByEntityEvent.isCancelled()) {
            return;
        }

        combatController.setEntityDamageByEntityEvent(entityDamageByEntityEvent);

        // A failure in combat handling is shown and printed here instead of propagating to the
        // event dispatcher.
        try {
            combatController.response();
        }
        catch (Exception e) {
            weberConfig.showPublicMsg("[警告]战斗处理系统异常");
            e.printStackTrace();
        }

    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDotDamage(EntityDamageEvent entityDamageEvent) {
        if (entityDamageEvent.isCancelled()) {
            return;
        }

        dotController.setEntityDamageEvent(entityDamageEvent);

        try {
            dotController.response();
        }
        catch (Exception e) {
            weberConfig.showPublicMsg("[警告]DOT系统异常");
            e.printStackTrace();
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onShoot(EntityShootBowEvent entityShootBowEvent) {
        if (entityShootBowEvent.isCancelled()) {
            return;
        }

        // getProjectile is typed as Entity, hence the cast; unlike the damage handlers, this call
        // is not wrapped in a try block.
        ProjectileController.debugProjectileInfo((Projectile) entityShootBowEvent.getProjectile(), entityShootBowEvent.getEntity());
    }


}
