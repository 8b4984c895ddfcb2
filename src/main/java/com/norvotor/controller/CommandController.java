/*
 * Handles the plugin's player and console commands by keeping the current sender, command and
 * arguments in fields. setCommand must run before response for each call, and the item maps must
 * be supplied through their setters before any display method runs. response matches the command
 * name and sender type, then tags or renames the held item through the NBT and rename helpers. It
 * can also print an item's combat attributes, the lore-matched entries on the player's equipment,
 * or an item's info record.
 */
package com.norvotor.controller;

import com.norvotor.config.weberConfig;
import com.norvotor.item.WeberRPGItem;
import com.norvotor.item.WeberRPGItemInfo;
import com.norvotor.nbtEditor.WeberNBTEditor;
import com.norvotor.rpgitemloader.rpgitemloader;
import com.norvotor.util.WeberEquipmentUtil;
import com.norvotor.util.WeberItemRenameUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class CommandController {
	
	public CommandSender sender;
	public Command command;
	public String label;
	public String [] args; 
	public rpgitemloader plugin;
	private HashMap<String,WeberRPGItem> items;
	public HashMap<String, WeberRPGItem> getItems() {
		return items;
	}
	public void setItems(HashMap<String, WeberRPGItem> items) {
		this.items = items;
	}
	public HashMap<String, WeberRPGItemInfo> getItemInfo() {
		return itemInfo;
	}
	public void setItemInfo(HashMap<String, WeberRPGItemInfo> itemInfo) {
		this.itemInfo = itemInfo;
	}
	private HashMap<String,WeberRPGItemInfo> itemInfo;
	
	
	private WeberRPGItem weberRPGItem;
	private WeberRPGItemInfo weberRPGItemInfo;
	private String msg;
	
	public CommandController(rpgitemloader plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Overwrites all per-call state on the shared instance, so one controller serves one command
	 * at a time.
	 */
	public void setCommand(CommandSender sender,Command command,String label, String []args,rpgitemloader plugin){
		this.sender = sender;
		this.command=  command;
		this.label = label;
		this.args = args;
		this.plugin = plugin;
		this.weberRPGItem = new WeberRPGItem();
	}
	
	public void showItemMessage(ItemStack itemStack)
	{
		// The NBT path is skipped when the NBT API is flagged unavailable; any Throwable, such as
		// a missing tag or an unknown id, is swallowed so the lore check below still runs.
		if(!weberConfig.noNBTAPI)
		try{
			String item_id = WeberNBTEditor.getItemNBTStringValue(itemStack, "weber_id");
			showItemMessage(item_id);
		}catch(Throwable  e){}
		if(weberConfig.loreCheck && sender instanceof Player){
			// A set, so an entry matched on several slots is listed once; HashSet iteration leaves
			// the printed order unspecified.
			Set<String> keys = new HashSet<String>();
			Player p = (Player) sender;
			// Scans six slots: main hand, off hand and the four armor entries.
			ItemStack[] eq = {WeberEquipmentUtil.getItemInMainHand(p.getEquipment()),WeberEquipmentUtil.getItemInOffHand(p.getEquipment()),p.getEquipment().getArmorContents()[0],p.getEquipment().getArmorContents()[1],p.getEquipment().getArmorContents()[2],p.getEquipment().getArmorContents()[3]};
			for(ItemStack itemS:eq){
				if(itemS != null)
				for(String s : items.keySet()){
					String innerName = items.get(s).getInnerName();
					// Entries without an inner name are skipped, since an empty string would be
					// contained in every lore line.
					if(innerName == null || innerName.equals("")) continue;
					ItemMeta ime = itemS.getItemMeta();
					if(ime == null) continue;
					List<String> lore = ime.getLore();
					if(lore==null||lore.size()<1) continue;
					for(String l : lore){
						// An entry matches when any lore line contains its inner name as a
						// substring; the break stops scanning that item's lore after the first
						// hit.
						if(l.contains(innerName)){
							keys.add(s);
							break;
						}
					}
				}
			}
			String msg="";
			for(String s : keys){
				msg+=String.format(" [%s]", s);
			}
			sender.sendMessage("生效的LoreCheck词条： "+msg);
		}
	}
	
	public void showItemMessage(String id)
	{
		// An id absent from items yields null and the next line throws a NullPointerException.
		weberRPGItem = items.get(id);
		msg = "该物品战斗附加id: " + weberRPGItem.id;
		sender.sendMessage(msg);
		int counter=0;
		msg="";
		for(String k : weberRPGItem.attributes.keySet()){
			counter++;
			// The counter rises before this check, so the first line holds one attribute and later
			// lines two: keys a, b, c send "[a]", then "[b] [c]".
			if(counter % 2==0){
				sender.sendMessage(msg);
				msg = "";
			}
			msg+=String.format("[%s]: %.2f  ", k,weberRPGItem.attributes.get(k));
		}
		// Flushes the remainder, which is an empty message when there are no attributes.
		sender.sendMessage(msg);
		sender.sendMessage("以上统计内容未包含loreCheck属性，loreCheck属性独立计算");
	}
	
	
	public void showItemInfo(String id)
	{
		// Like showItemMessage, an unknown id gives null and throws on the next line.
		weberRPGItemInfo = itemInfo.get(id);
		msg = "该物品信息附加id: " + weberRPGItemInfo.id;
		sender.sendMessage(msg);
		msg = "该物品修正名: " +weberRPGItemInfo.name;
		sender.sendMessage(msg);
		for(String s : weberRPGItemInfo.lores)
		{
			msg = "物品描述: "+s;
			sender.sendMessage(msg);
		}
	}
	
	public boolean response()
	{
		// WRL is answered only for non-player senders; a player running it falls through to the
		// final false.
		if(command.getName().equalsIgnoreCase("WRL")&&(!(sender instanceof Player))){
			weberConfig.debugMsg("此命令由非玩家发出");
			weberConfig.showPublicMsg("Weber's RPGItem Loader version 1.6.7 Beta");
			return true;
		}else if(command.getName().equalsIgnoreCase("wrlLBI")&&(sender instanceof Player)){
			weberConfig.debugMsg("此命令由玩家发出");
			if(weberConfig.noNBTAPI)
			{
				sender.sendMessage("很抱歉，由于前置NBTAPI插件未正确工作，此指令不可用。但战斗系统仍可正常运作，您可正常使用其他扩展插件。");
				return true;
			}
			if(args.length<1) return false;
			msg = "物品"+args[0]+"战斗属性附加至手持物品";
			sender.sendMessage(msg);
			// The id is written without checking that it exists in items, so a later check of this
			// item can fail.
			WeberNBTEditor.setItemNBTStringValue(((Player) sender).getEquipment().getItemInMainHand(), "weber_id", args[0]);
			return true;
		}else if(command.getName().equalsIgnoreCase("wrlLII")&&(sender instanceof Player))
		{
			weberConfig.debugMsg("此命令由玩家发出");
			// Unlike wrlLBI, this requires the id to exist in itemInfo.
			if(args.length<1||!itemInfo.containsKey(args[0])) return false;
			msg = "物品"+args[0]+"信息属性附加至手持物品";
			sender.sendMessage(msg);
			if(!weberConfig.noNBTAPI)
			WeberNBTEditor.setItemNBTStringValue(((Player)sender).getEquipment().getItemInMainHand(), "weber_info_id", args[0]);
			// The rename runs even when NBT is unavailable, so the item gets its name and lore but
			// no info tag.
			WeberItemRenameUtil.setWeberRPGItemInfo(WeberEquipmentUtil.getItemInMainHand(((Player)sender).getEquipment()), itemInfo.get(args[0]));
			this.showItemInfo(args[0]);
			return true;
		}else if(command.getName().equalsIgnoreCase("wrlCheck")&&(sender instanceof Player)){
			weberConfig.debugMsg("此命令由玩家发出");
			// Exceptions not swallowed inside showItemMessage, such as one from the display-name
			// lookup, are reported as a probable non-plugin item.
			try{
				this.showItemMessage(WeberEquipmentUtil.getItemInMainHand(((Player)sender).getEquipment()));		
				weberConfig.debugMsg("[物品展示名]"+WeberItemRenameUtil.getDisplayName(((Player)sender).getEquipment().getItemInMainHand()));
			}catch(Exception e)
			{
				weberConfig.debugMsg("此物品可能不是WRL插件物品");
				sender.sendMessage("此物品可能不是WRL插件物品");
			}
			return true;
		}else if(command.getName().equalsIgnoreCase("wrlJump")&&(sender instanceof Player)){
			weberConfig.debugMsg("此命令由玩家发出");
			try{
				// A missing or non-numeric argument is silently ignored, and the command still
				// reports success.
				double h = Double.parseDouble(args[0]);
				((Player)sender).setVelocity(new Vector(0,h,0));
			}catch(Exception e){}
			return true;
		}
		return false;
	}
}
