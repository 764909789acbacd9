// Stand-in for Bukkit's API.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin{
	public File dataFolder;
	private FileConfiguration config;

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	public Server getServer(){
		return Bukkit.getServer();
	}

	/**
	 * Bukkit also takes defaults from the config.yml in the plugin jar; this stub reads only the
	 * data-folder file.
	 */
	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration();
			File file = new File(dataFolder, "config.yml");
			if(file.exists()){
				try(Reader reader = new FileReader(file)){
					config.putAll(new Yaml().load(reader));
				}catch(IOException e){
					throw new UncheckedIOException(e);
				}
			}
		}
		return config;
	}

	public void saveConfig(){
		dataFolder.mkdirs();
		try(Writer writer = new FileWriter(new File(dataFolder, "config.yml"))){
			new Yaml().dump(getConfig(), writer);
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
