// Stand-in for a Minecraft server running Bukkit.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server, BukkitScheduler{
	public final List<String> lines = new ArrayList<>();
	public final CommandSender CONSOLE = new StubPlayer("CONSOLE");
	final Map<String, Player> players = new HashMap<>();
	final Map<String, String> commands = new HashMap<>();
	final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	final JavaPlugin plugin;
	long ticks;

	public StubServer(File pluginsFolder, String... onlinePlayers) throws Exception{
		for(String name : onlinePlayers){
			players.put(name.toLowerCase(), new StubPlayer(name));
		}
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, List<String>>> described = (Map) description.get("commands");
		for(String name : described.keySet()){
			commands.put(name, name);
			for(String alias : described.get(name).get("aliases")){
				commands.put(alias, name);
			}
		}
		Bukkit.setServer(this);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
	}

	/**
	 * Bukkit also matches a player by name prefix; this stub needs the whole name, ignoring case.
	 */
	public Player getPlayer(String name){
		return players.get(name.toLowerCase());
	}

	public BukkitScheduler getScheduler(){
		return this;
	}

	/**
	 * Bukkit returns a unique task id; here the id is the queue size and can repeat, and
	 * scheduling the same Runnable again replaces its earlier delay.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay){
		tasks.put(task, ticks + delay);
		return tasks.size();
	}

	public void tick(long n){
		ticks += n;
		for(Runnable task : new ArrayList<>(tasks.keySet())){
			if(tasks.get(task) <= ticks){
				tasks.remove(task);
				task.run();
			}
		}
	}

	public void dispatch(CommandSender sender, String line){
		String[] words = line.substring(1).split(" ");
		String name = commands.get(words[0].toLowerCase());
		if(name == null){
			sender.sendMessage("Unknown command " + words[0]);
		}else{
			// The result is ignored, whereas Bukkit sends the command's usage when onCommand
			// returns false.
			plugin.onCommand(sender, new Command(name){}, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	void print(String line){
		line = line.replaceAll("\u00a7.", "");
		System.out.println(line);
		lines.add(line);
	}

	public static void main(String[] args) throws Exception{
		StubServer server = new StubServer(new File("plugins"), args);
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			String line = in.nextLine();
			String[] words = line.split(" ", 2);
			if(line.startsWith("/")){
				server.dispatch(server.CONSOLE, line);
			}else if(words[0].equals("tick")){
				server.tick(Long.parseLong(words[1]));
			}else if(server.getPlayer(words[0]) != null){
				server.dispatch(server.getPlayer(words[0]), words[1]);
			}else{
				server.print("Unknown line: " + line);
			}
		}
	}

	class StubPlayer implements Player{
		final String name;

		StubPlayer(String name){
			this.name = name;
		}

		public String getName(){
			return name;
		}

		public boolean hasPermission(String permission){
			return this == CONSOLE;
		}

		public void sendMessage(String message){
			print(this == CONSOLE ? message : "[" + name + "] " + message);
		}

		public void kickPlayer(String message){
			players.remove(name.toLowerCase());
			print(name + " kicked: " + message);
		}

		public void setBanned(boolean banned){
			print(name + (banned ? " banned" : " unbanned"));
		}
	}
}
