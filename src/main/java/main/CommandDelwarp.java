/*
 * Deletes a named warp by removing its warps.<name> section from the plugin configuration and
 * saving the file. Console senders can delete without a permission check and get plain replies;
 * players need myTeleporter.delwarp and get colored replies.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandDelwarp implements CommandExecutor {
	private myTeleporter plugin;

	public CommandDelwarp(myTeleporter plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {

		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}

		// The console path returns true once it has replied about the warp, but after a wrong
		// argument count it falls through to the final return false.
		if (cmd.getName().equalsIgnoreCase("delwarp")) {
			if (p == null) {
				if (args.length == 1) {
					if (plugin.getConfig().contains("warps." + args[0])) {
						// Setting the section to null drops it along with its world, coordinate
						// and rotation children, so later warp lookups no longer find it.
						plugin.getConfig().set("warps." + args[0], null);
						plugin.saveConfig();
						sender.sendMessage("Warp " + args[0] + " deleted.");
						return true;
					}
					sender.sendMessage("Warp " + args[0] + " don't exists.");
					return true;
				}
				sender.sendMessage("Wrong length of arguments.");
			}
			else if (p.hasPermission("myTeleporter.delwarp")) {
				if (args.length != 1) {
					p.sendMessage(ChatColor.RED + "Wrong length of arguments.");
					return false;
				}
				
				if (plugin.getConfig().contains("warps." + args[0])) {
					plugin.getConfig().set("warps." + args[0], null);
					plugin.saveConfig();
					p.sendMessage(ChatColor.GREEN + "Warp " + ChatColor.YELLOW + args[0] + ChatColor.GREEN + " deleted.");
					return true;
				}
				p.sendMessage(ChatColor.RED + "Warp " + ChatColor.YELLOW + args[0] + ChatColor.RED + " don't exists.");
				return false;
			}
		}
		return false;
	}
}
