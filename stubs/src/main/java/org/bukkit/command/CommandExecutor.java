package org.bukkit.command;

/**
 * Stand-in for the Bukkit API's CommandExecutor: a false return makes the server send the usage.
 */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
