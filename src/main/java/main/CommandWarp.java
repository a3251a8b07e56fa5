/*
 * Teleports a player to a warp stored by setwarp, either at once or after a configured delay. A
 * warp counts as present when its world key exists; coordinates and rotation are read back as
 * doubles, and yaw and pitch are narrowed to float for the Location. With use-delay set, the
 * lookup and teleport move into a task run later on the main server thread, and the warp may have
 * been deleted by then.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CommandWarp implements CommandExecutor{
	private myTeleporter plugin;
	
	public CommandWarp(myTeleporter plugin){
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String cmdLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("warp")){
			if (!(sender instanceof Player)) {
				sender.sendMessage("This command can only be run by a player.");
				return true;
			}
			Player p = (Player) sender;
			if (p.hasPermission("myTeleporter.warp")) {
				if (args.length != 1) {
					p.sendMessage(ChatColor.RED + "Wrong length of arguments.");
					return false;
				}
				
				if (!plugin.getConfig().contains("warps." + args[0] + ".world")) {
					p.sendMessage(ChatColor.RED + "There is no warp called " + ChatColor.YELLOW + args[0] + ChatColor.RED + ".");
					return false;
				}
				
				// getBoolean returns false when use-delay is absent, which also selects the
				// immediate path.
				if (!plugin.getConfig().getBoolean("use-delay")) {
					
					FileConfiguration cfg = plugin.getConfig();
					String n = cfg.getString("warps." + args[0] + ".world");
					double x = cfg.getDouble("warps." + args[0] + ".x");
					double y = cfg.getDouble("warps." + args[0] + ".y");
					double z = cfg.getDouble("warps." + args[0] + ".z");
					double yaw = cfg.getDouble("warps." + args[0] + ".yaw");
					double pitch = cfg.getDouble("warps." + args[0] + ".pitch");
					
					Location loc = new Location(Bukkit.getWorld(n), x, y, z);
					loc.setYaw((float) yaw);
					loc.setPitch((float) pitch);
					
					p.teleport(loc);
					
					p.sendMessage(ChatColor.GREEN + "Warped to " + ChatColor.YELLOW + args[0] + ChatColor.GREEN + ".");
					return true;
				}
				
				// The delay is in seconds and is multiplied by 20 below to give server ticks; for
				// example, 3 seconds gives 60 ticks.
				final int delay = plugin.getConfig().getInt("delay-in-seconds");
				
				
				p.sendMessage(ChatColor.GREEN + "You will be warped in " + ChatColor.YELLOW + delay + ChatColor.GREEN + " seconds.");
						
				
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@Override
					public void run() {
						FileConfiguration cfg = plugin.getConfig();
						// The warp is checked again here because delwarp could remove it between
						// scheduling and running.
						if (!cfg.contains("warps." + args[0] + ".world")) {
							p.sendMessage(ChatColor.RED + "There is no warp called " + ChatColor.YELLOW + args[0] + ChatColor.RED + ".");
							return;
						}
						
						String n = cfg.getString("warps." + args[0] + ".world");
						double x = cfg.getDouble("warps." + args[0] + ".x");
						double y = cfg.getDouble("warps." + args[0] + ".y");
						double z = cfg.getDouble("warps." + args[0] + ".z");
						double yaw = cfg.getDouble("warps." + args[0] + ".yaw");
						double pitch = cfg.getDouble("warps." + args[0] + ".pitch");
						
						Location loc = new Location(Bukkit.getWorld(n), x, y, z);
						loc.setYaw((float) yaw);
						loc.setPitch((float) pitch);
						
						p.teleport(loc);
						
						p.sendMessage(ChatColor.GREEN + "Warped to " + ChatColor.YELLOW + args[0] + ChatColor.GREEN + ".");
					}
				}, delay*20);

			}
		}
		// Reached after scheduling the delayed task, while the teleport is still pending, and also
		// by players without the permission.
		return true;
	}

}
