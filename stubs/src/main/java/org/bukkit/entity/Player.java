package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Minecraft server's player. With no permission plug-in, ops hold every permission
 * and other players none.
 */
public class Player implements CommandSender {
	private final String name;
	private Location location;
	private boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * The name is ignored here, whereas Bukkit checks it against permission defaults and
	 * attachments.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		if (location.getWorld() == null) {
			throw new IllegalArgumentException("The location has no world.");
		}
		this.location = location;
		System.out.println(name + " is now at " + location);
	}
}
