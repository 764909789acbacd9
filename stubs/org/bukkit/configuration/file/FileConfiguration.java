// Stand-in for Bukkit's API.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

public class FileConfiguration extends LinkedHashMap<String, Object>{
	/**
	 * Dotted paths stay flat keys in this stub, unlike Bukkit's nested sections.
	 */
	public void set(String path, Object value){
		if(value == null){
			remove(path);
		}else{
			put(path, value);
		}
	}
}
