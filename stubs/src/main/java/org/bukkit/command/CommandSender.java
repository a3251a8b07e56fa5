package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's CommandSender: the console or a player.
 */
public interface CommandSender {
	void sendMessage(String message);
}
