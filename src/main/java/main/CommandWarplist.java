/*
 * Lists the names of all stored warps on one line, separated by commas and ended with a period.
 * Console senders see plain text; players need myTeleporter.warplist and see names in yellow. Both
 * paths share the same key loop and treat an absent warps section and an empty one alike.
 */
package main;

import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandWarplist implements CommandExecutor{
	private myTeleporter plugin;

	public CommandWarplist(myTeleporter plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}
		
		if (cmd.getName().equalsIgnoreCase("warplist")) {
			if (p == null) {
				if (args.length != 0) {
					sender.sendMessage("Wrong length of arguments.");
					return false;
				}
				
				try {
					String list = "";
					
					// getKeys(false) returns only the direct children, which are the warp names,
					// not their coordinate keys; getConfigurationSection returns null when no
					// warps section exists, and the resulting NullPointerException is caught below
					// as an empty list.
					Set<?> einzel = plugin.getConfig().getConfigurationSection("warps").getKeys(false);
					Object[] gesamt = einzel.toArray();
					for (int i = 0; i < gesamt.length; i++) {
						// The last name gets a period and the others a comma, so home and spawn
						// give "home, spawn.".
						if (i+1 == gesamt.length) {
							list += gesamt[i] + ".";
						}
						else {
							list += gesamt[i] + ", ";
						}
					}
					// Reached with the untouched empty string when the section exists but holds no
					// names.
					if (list == ""){
						sender.sendMessage("No warps found.");
						return true;
					}
					sender.sendMessage("Warps: " + list);
					return true;
				} catch (NullPointerException e) {
					sender.sendMessage("No warps found.");
					return true;
				}
			}
			else if (p.hasPermission("myTeleporter.warplist")) {
				if (args.length != 0) {
					p.sendMessage(ChatColor.RED + "Wrong length of arguments.");
					return false;
				}
				
				try {
					String list = "";
					
					Set<?> einzel = plugin.getConfig().getConfigurationSection("warps").getKeys(false);
					Object[] gesamt = einzel.toArray();
					for (int i = 0; i < gesamt.length; i++) {
						if (i+1 == gesamt.length) {
							list += ChatColor.YELLOW + (String)gesamt[i] + ChatColor.WHITE + ".";
						}
						else {
							list += ChatColor.YELLOW + (String)gesamt[i] + ChatColor.WHITE + ", ";
						}
					}
					if (list == ""){
						p.sendMessage(ChatColor.RED + "No warps found.");
						return true;
					}
					p.sendMessage(ChatColor.GREEN + "Warps" + ChatColor.WHITE + ": " + list);
					return true;
				} catch (NullPointerException e) {
					p.sendMessage(ChatColor.RED + "No warps found.");
					return true;
				}
			}	
		}
		return false;
	}

}
