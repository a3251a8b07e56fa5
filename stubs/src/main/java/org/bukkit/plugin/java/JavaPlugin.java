package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit API's JavaPlugin: what a plug-in is given by the server that loads it.
 * It is also its own description, read from plugin.yml.
 */
public abstract class JavaPlugin {
	private Server server;
	private Map<?, ?> description;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, Command> commands = new HashMap<>();

	/** Called by the server that loads the plug-in, before onEnable. */
	public void init(Server server, Map<?, ?> description, File dataFolder) {
		this.server = server;
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
		for (Map.Entry<?, ?> e : ((Map<?, ?>) description.get("commands")).entrySet()) {
			String name = (String) e.getKey();
			commands.put(name, new Command(name, (String) ((Map<?, ?>) e.getValue()).get("usage")));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		try {
			if (config == null) {
				config = FileConfiguration.load(configFile);
			}
			return config;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public JavaPlugin getDescription() {
		return this;
	}

	public String getName() {
		return String.valueOf(description.get("name"));
	}

	public String getVersion() {
		return String.valueOf(description.get("version"));
	}

	public Server getServer() {
		return server;
	}
}
