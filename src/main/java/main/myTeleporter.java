/*
 * Plugin entry point that binds each of the four commands to its executor. All of them share this
 * plugin instance for configuration access, and it then makes sure the delay settings exist in the
 * config file.
 */
package main;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class myTeleporter extends JavaPlugin {
	Logger log = Logger.getLogger("Minecraft");

	public void onEnable() {
		getCommand("setwarp").setExecutor(new CommandSetwarp(this));
		getCommand("warp").setExecutor(new CommandWarp(this));
		getCommand("delwarp").setExecutor(new CommandDelwarp(this));
		getCommand("warplist").setExecutor(new CommandWarplist(this));

		loadConfig();

		log.info("[" + getDescription().getName() + "] v" + getDescription().getVersion() + " by Sample Dev enabled.");
	}

	public void onDisable() {
		log.info("[" + getDescription().getName() + "] v" + getDescription().getVersion() + " by Sample Dev disabled.");
	}
	
	public void loadConfig(){
		FileConfiguration cfg = getConfig();
		
		cfg.addDefault("use-delay", false);
		cfg.addDefault("delay-in-seconds", 3);
		
		// copyDefaults writes use-delay and delay-in-seconds into the live config where they are
		// missing, and saveConfig persists them so they can be edited.
		cfg.options().copyDefaults(true);
		saveConfig();
	}
}
