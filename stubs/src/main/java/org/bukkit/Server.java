package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, the host program that loads plug-ins: the worlds "world" and
 * "world_nether", players who join when first named, a console, and 20 ticks a second. It is also
 * its own scheduler.
 */
public class Server {
	final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final CommandSender console = message -> System.out.println(message);
	private long ticks;

	public Server() {
		for (String name : new String[] {"world", "world_nether"}) {
			worlds.put(name, new World(name));
		}
		Bukkit.server = this;
	}

	/** Loads and enables the plug-in in a jar or classes folder, with the data folder dir/plugins/NAME/. */
	public void load(File plugin, File dir) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, getClass().getClassLoader());
		Map<?, ?> yml;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		JavaPlugin p = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		p.init(this, yml, new File(dir, "plugins/" + yml.get("name")));
		plugins.add(p);
		p.onEnable();
	}

	/** Runs a console line: a command, "as NAME" and a command, "op NAME", "deop NAME" or "tp NAME WORLD X Y Z [YAW PITCH]". */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		CommandSender sender = console;
		if (words[0].equals("as")) {
			sender = player(words[1]);
			words = Arrays.copyOfRange(words, 2, words.length);
		}
		String label = words[0].replaceFirst("^/", "");
		if (label.equals("op") || label.equals("deop")) {
			player(words[1]).setOp(label.equals("op"));
			return;
		}
		if (label.equals("tp")) {
			Location location = new Location(worlds.get(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			if (words.length > 7) {
				location.setYaw(Float.parseFloat(words[6]));
				location.setPitch(Float.parseFloat(words[7]));
			}
			player(words[1]).teleport(location);
			return;
		}
		for (JavaPlugin p : plugins) {
			Command command = p.getCommand(label);
			if (command != null) {
				command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(worlds.get("world"), 0, 64, 0)));
	}

	public Server getScheduler() {
		return this;
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	/** One tick: runs each task whose delay has passed. */
	public void tick() {
		ticks++;
		for (Map.Entry<Runnable, Long> task : new ArrayList<>(tasks.entrySet())) {
			if (task.getValue() <= ticks) {
				tasks.remove(task.getKey());
				task.getKey().run();
			}
		}
	}

	public void stop() {
		for (JavaPlugin p : plugins) {
			p.onDisable();
		}
	}

	/** Started in a folder: loads plugins/*.jar, then runs console lines between ticks until "stop" or the end of input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File dir = new File(".");
		File[] jars = new File(dir, "plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar, dir);
		}
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread console = new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine()) {
				lines.add(in.nextLine());
			}
			lines.add("stop");
		});
		console.setDaemon(true);
		console.start();
		while (true) {
			for (String line; (line = lines.poll()) != null; ) {
				if (line.trim().equals("stop")) {
					server.stop();
					return;
				}
				try {
					server.run(line);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
			server.tick();
			Thread.sleep(50);
		}
	}
}
