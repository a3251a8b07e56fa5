package org.bukkit;

/**
 * Stand-in for the Bukkit API's ChatColor: each colour prints as its code, the section sign and a
 * letter.
 */
public enum ChatColor {
	RED('c'), GREEN('a'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
