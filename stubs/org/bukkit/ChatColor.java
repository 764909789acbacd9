// Stand-in for Bukkit's API.
package org.bukkit;

public enum ChatColor{
	/**
	 * Only six of Bukkit's colors.
	 */
	WHITE('f'), AQUA('b'), GREEN('a'), GOLD('6'), DARK_RED('4'), RED('c');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
