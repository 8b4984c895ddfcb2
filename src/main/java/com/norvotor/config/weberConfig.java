/*
 * Loads the plugin's feature flags from a Bukkit configuration into static fields and routes log
 * output through two prefixed channels. Building an instance is what fills the shared static
 * state; until that happens every flag reads false and the version is null. The constructor also
 * logs a summary of the main flags. Other classes read the static flags directly and call debugMsg
 * for output that should appear only in debug mode.
 */
package com.norvotor.config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public class weberConfig {
	
	public static boolean isDebug;
	public static boolean playerOnly;
	public static String version;
	public static boolean battleEcho;
	public static boolean noOriginDamage;
	public static boolean lightBattleEcho;
	public static boolean noImmutableTick;
	public static boolean noNBTAPI;
	public static boolean loreCheck;
	
	public weberConfig(FileConfiguration fc,String v){
		// Each flag is read from the section at the configuration's current path, so a missing key
		// gives Bukkit's default of false, and a null section would throw before any flag is set.
		isDebug = fc.getConfigurationSection(fc.getCurrentPath()).getBoolean("isDebug");
		playerOnly = fc.getConfigurationSection(fc.getCurrentPath()).getBoolean("playerOnly");
		battleEcho = fc.getConfigurationSection(fc.getCurrentPath()).getBoolean("battleEcho");
		noOriginDamage = fc.getConfigurationSection(fc.getCurrentPath()).getBoolean("noOriginDamage");
		lightBattleEcho = fc.getConfigurationSection(fc.getCurrentPath()).getBoolean("lightBattleEcho");
		noImmutableTick = fc.getConfigurationSection(fc.getCurrentPath()).getBoolean("noImmutableTick");
		noNBTAPI = fc.getConfigurationSection(fc.getCurrentPath()).getBoolean("noNBTAPI");
		loreCheck = fc.getConfigurationSection(fc.getCurrentPath()).getBoolean("loreCheck");
		// The version is taken from the caller, not from the file, so it is always assigned even
		// if no flag key exists.
		version = v;
		// The summary is logged on every construction, including reloads, whatever isDebug is set
		// to.
		debugInfo();
	}
	
	/**
	 * Logs through showDEBUGMsg directly rather than debugMsg, so these lines appear even when
	 * debug mode is off; only isDebug, playerOnly, battleEcho and noOriginDamage are reported.
	 */
	public static void debugInfo()
	{
		showDEBUGMsg("WRL插件Debug模式："+(isDebug?"开启":"关闭"));
		showDEBUGMsg("WRL插件仅玩家模式："+(playerOnly?"开启":"关闭"));
		showDEBUGMsg("WRL插件战斗回显状态："+(battleEcho?"开启":"关闭"));
		// noOriginDamage is inverted for display, so a value of false is reported with the "on"
		// label for vanilla damage.
		showDEBUGMsg("WRL插件原版伤害："+(!noOriginDamage?"开启":"关闭"));
		if(isDebug) showDEBUGMsg("[警告]WRL插件正处于Debug模式!");
		if(playerOnly) showDEBUGMsg("[警告]WRL插件正处于仅玩家模式!");
	}
	/**
	 * Writes a fixed multi-line text banner to the server log as a single info call.
	 */
	public static void HyperionDebugMSG(){
		Bukkit.getLogger().info(
				"\n                                                             $$            "+
				"\n  $$     $$     $$  $$$$$$$   $$$$$$     $$$$$$$  $$$$$$$    $b   $$$$$    "+
				"\n  $$    $$$     $$  $$        $~   $$    $        $$   \"$~   $   $$   $    "+
				"\n  $$    $ $    $$   $$        $    $$   $$        $$    $$  \"$  $$         "+
				"\n  $$   $$ $    $~   $~       L$    $$   $$        $b    $       $$         "+
				"\n  B$   $  $   $$    $        $$   $$    $8        $   $$$        $$$       "+
				"\n   $  $$  $   $    $$$$$$8   $$$$$$$    $$$$$$   $$$$$$           $$$:     "+
				"\n   $  $   $8 $$    $$        $     $$  ^$        $$   $$            $$     "+
				"\n   $ $$   $$ $     $         $     $$  $$        $    $$             $     "+
				"\n   $ $    $$$$     $        $$     $i  $$        $    B$            $$     "+
				"\n   $$$    $q$     B$        $$   $$$   $        B$     $      b$$  $$$     "+
				"\n   $$     $$~     $$$$$$$   $$$$$$     $$$$$$   $$     $~       $$$$       "+
				"\n                                                                           "+
				"\n                                                                           "+
				"\n"+
				"\n    $$$$$$     $$$$$$       $$$$$$    b$                                   "+
				"\n    $   $$$    $   b$$    $$$    $$   $$    $                              "+
				"\n   $$    $$   L$    $$   $$           $$    $                              "+
				"\n   $$    $$   $$    b$  ^$~           $$  $$$$$$   $$$$$    $ $$$$  $$$$   "+
				"\n   $1   $$    $$    $$  $$            $    $$     $$   $i  \"$$$  $8$$ $$   "+
				"\n   $$$$$$I    $    $$   $    $$$$$   b$    $     $$    $B  $$$   $$    $:  "+
				"\n  $$  $$o    ^$$$$$$   $$    $$$$$   $$    $     $   $$$   $$    $$    $   "+
				"\n  $$   $$    $$        $$       $$   $$   $$    $$$$$%     $     $    $$   "+
				"\n  $$    $    $$        $$       $    $    $$    $$        ^$    B$    $$   "+
				"\n  $b    $$   $$         $$     b$   \"$    $$    $$        $$    $$    $8   "+
				"\n  $     $$   $          M$$$  $$$   $$    $$ ]  $$$   $   $$    $$    $    "+
				"\n $$     $$  $$            $$$$$     $$    '$$$    $$$$    $B    $    $$                                                                             "+
				"\n                                                                           "+
				"\n"+
				"\n                                        $                   "+
				"\n    $$                                 ^$                   "+
				"\n    $$                                 $$                   "+
				"\n    $$                                 $$                   "+
				"\n    $        $$$$$      $$$$\"$    $$$$ $     $$$$$   $$ $$' "+
				"\n   L$       $$   $$   $$8  $$$   $$  B$$   b$8  $$   $~$    "+
				"\n   $$      $$     $~  $$    $$  $$    $$   $    .$   $$     "+
				"\n   $$      $$     $~ b$     $   $$    $$  $$  $$$$   $i     "+
				"\n   $i      $      $  $$    ^$   $     $$  $$$$$     B$      "+
				"\n   $      *$     $$  $$    $$  :$     $   $8        $$      "+
				"\n  $$      \"$     $~  $$   $$$  :$    $$   $$        $$      "+
				"\n  $$ UUC$  $$  b$$   $$  $$$i   $$ /$ $   $$    $   $~      "+
				"\n  $$$$$$$   $$$$      $$$$ $    $$$$ $$    $$$$$    $  "
				);
	}
	/**
	 * The only gated output path, so messages passed here are dropped unless isDebug was true at
	 * the last load.
	 */
	public static void debugMsg(String msg){
		if(isDebug){
			showDEBUGMsg(msg);
		}
	}
	private static void showDEBUGMsg(String msg){
		Bukkit.getLogger().info("[Weber's RPG Item Loader:DEBUG]"+msg);
	}
	/**
	 * Uses a prefix without the DEBUG tag and is never gated, so it is meant for output that must
	 * always reach the log.
	 */
	public static void showPublicMsg(String msg){
		Bukkit.getLogger().info("[Weber's RPG Item Loader]"+msg);
	}
}
