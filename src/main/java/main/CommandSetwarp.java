/*
 * Records the calling player's current world, position and facing under warps.<name> in the plugin
 * configuration and saves it, so the warp command can later rebuild the location. Only players
 * with myTeleporter.setwarp can run it; console senders are refused with a message.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandSetwarp implements CommandExecutor{
private myTeleporter plugin;
	
	public CommandSetwarp(myTeleporter plugin){
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {
		
		Player p = null;
		if (sender instanceof Player){
			p = (Player) sender;
		}
		
		if (cmd.getName().equalsIgnoreCase("setwarp")){
			if (p == null) {
				sender.sendMessage("This command can only be run by a player.");
				return true;
			}
			else if (p.hasPermission("myTeleporter.setwarp")) {
				if (args.length != 1) {
					p.sendMessage(ChatColor.RED + "Wrong length of arguments.");
					return false;
				}
				
				FileConfiguration cfg = plugin.getConfig();
				
				// The world is stored by name and resolved again with Bukkit.getWorld when
				// warping, so the entry relies on a world of that name being loaded at that time.
				String world = p.getWorld().getName();
				double x = p.getLocation().getX();
				double y = p.getLocation().getY();
				double z = p.getLocation().getZ();
				double yaw = p.getLocation().getYaw();
				double pitch = p.getLocation().getPitch();
				
				// Writing to an existing name overwrites its six values, so setwarp also moves a
				// warp.
				cfg.set("warps." + args[0] + ".world", world);
				cfg.set("warps." + args[0] + ".x", x);
				cfg.set("warps." + args[0] + ".y", y);
				cfg.set("warps." + args[0] + ".z", z);
				cfg.set("warps." + args[0] + ".yaw", yaw);
				cfg.set("warps." + args[0] + ".pitch", pitch);
				
				plugin.saveConfig();
				
				p.sendMessage(ChatColor.GREEN + "Warp " + ChatColor.YELLOW + args[0] + ChatColor.GREEN + " created.");
				return true;
			}	
		}
		return false;
	}
}
