/*
 * Handles commands that show help, warn players and clear their warnings, keeping each player's
 * warning level in the plugin config under the player's name. The warnplayer command escalates by
 * that level: first it only messages the target and stores 1, then it kicks and stores 2, then it
 * kicks, bans for an hour and stores 3, and after that it bans with no timer. The warnclear
 * command removes levels 1 and 2 but refuses level 3. Every change is saved to disk at once.
 */
package me.rich26.sw;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Only one branch can match a given command name, and each branch sends its own
		// permission-denied message.
		if(cmd.getName().equalsIgnoreCase("warn")){
			if(sender.hasPermission("warn.warn")){
				sender.sendMessage(ChatColor.WHITE + "===" + ChatColor.AQUA + "["
			                       + ChatColor.GREEN + "SuperWarn" + ChatColor.AQUA
				                   + "]" + ChatColor.WHITE + "===");
				sender.sendMessage(ChatColor.GOLD + "Commands:");
				sender.sendMessage(ChatColor.AQUA + "/warn" + ChatColor.WHITE + " - "
									+ ChatColor.GREEN + "Shows This Screen");
				sender.sendMessage(ChatColor.AQUA + "/w" + ChatColor.WHITE + " - "
									+ ChatColor.GREEN + "Shows This Screen");
				sender.sendMessage(ChatColor.AQUA + "/warnplayer [player] [reason]"
						+ ChatColor.WHITE + " - " + ChatColor.GREEN + "Give A Player A Warning");
				sender.sendMessage(ChatColor.AQUA + "/wp [player] [reason]" + ChatColor.WHITE
						+ " - " + ChatColor.GREEN + "Give A Player A Warning");
				sender.sendMessage(ChatColor.AQUA + "/warnclear [player]" + ChatColor.WHITE + " - "
						+ ChatColor.GREEN + "Clear The Warning(s) Of A Player");
				sender.sendMessage(ChatColor.AQUA + "/wc [player]" + ChatColor.WHITE + " - "
						+ ChatColor.GREEN + "Clear The Warning(s) Of A Player");
			}else{
				sender.sendMessage(ChatColor.DARK_RED + "You are not permitted to do this");
			}
		}
		if(cmd.getName().equalsIgnoreCase("warnclear")){
			if(sender.hasPermission("warn.clear")){
				if(args.length < 1){
					sender.sendMessage(ChatColor.DARK_RED + "Use /warnclear [player]");
				}else{
					// This looks up online players only, so an offline name gives null and ends
					// the command with an error.
					Player target = this.getServer().getPlayer(args[0]);
					if(target == null){
						sender.sendMessage(ChatColor.DARK_RED + "Could not find player " + args[0]);
						return true;
					}
					Object level = getConfig().get(target.getName());
					if(level == null){
						sender.sendMessage(ChatColor.DARK_RED + "Player has no warnings!");
						return true;
					}
					// The level is read back through toString, so both Integer and string entries
					// parse, but a non-numeric entry makes parseInt throw.
					int l = Integer.parseInt(level.toString());
					// Levels 1 and 2 differ only in wording. Setting the key to null removes the
					// entry, so the next warning starts again at level 1. A level outside 1 to 3
					// gets no reply.
					if(l == 1){
						sender.sendMessage(ChatColor.GREEN + "Warning of " + target.getName() + " cleared!");
						getConfig().set(target.getName(), null);
						saveConfig();
						return true;
					}else if(l == 2){
						sender.sendMessage(ChatColor.GREEN + "Warnings of " + target.getName() + " cleared!");
						getConfig().set(target.getName(), null);
						saveConfig();
						return true;
					}else if(l == 3){
						sender.sendMessage(ChatColor.DARK_RED + "Warnings of " + target.getName() + " can't be cleared!");
					}
				}
			}else{
				sender.sendMessage(ChatColor.DARK_RED + "You are not permitted to do this");
			}
		}
		if(cmd.getName().equalsIgnoreCase("warnplayer")){
			if(sender.hasPermission("warn.player")){
				if(args.length >= 2){
					final Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target == null){
						sender.sendMessage(ChatColor.DARK_RED + "Could not find player " + args[0]);
						return true;
					}
					String msg = "";
		            // The loop joins every argument after the name and leaves a trailing space, so
		            // "/warnplayer Steve spam chat" gives "spam chat ".
		            for(int i = 1; i < args.length; i++) {
		                msg += args[i] + " ";
		            }
		            Object level = getConfig().get(target.getName());
		            if(level == null){
		            	target.sendMessage(ChatColor.DARK_RED + "[SuperWarn] " + ChatColor.RED + msg);
						getConfig().set(target.getName(), 1);
						saveConfig();
						return true;
		            }
		            int l = Integer.parseInt(level.toString());
		            if(l == 1){
						target.kickPlayer(ChatColor.DARK_RED + "[SuperWarn] " + ChatColor.RED + msg);
						getConfig().set(target.getName(), 2);
						saveConfig();
						return true;
		            }else if(l == 2){
		            	target.kickPlayer(ChatColor.DARK_RED + "Banned for 1 hour!");
		            	target.setBanned(true);
		            	getConfig().set(target.getName(), 3);
		            	saveConfig();
		            	// The delay is 1*60*60*20 = 72000 server ticks, which is one hour at 20
		            	// ticks per second. The unban runs later on the main thread.
		            	Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
		            	    @Override
		            	    public void run() {
		            	        target.setBanned(false);
		            	    }
		            	}, 1*60*60*20);
		            	return true;
		            }else if(l == 3){
		            	target.kickPlayer(ChatColor.DARK_RED + "Banned Forever You shouldn't do that!");
		            	target.setBanned(true);
		            	return true;
		            }
				}else{
					sender.sendMessage(ChatColor.DARK_RED + "Use /warnplayer [player] [reason]");
				}
			}else{
				sender.sendMessage(ChatColor.DARK_RED + "You are not permitted to do this");
			}
		}
		// Returning true on every path, including unmatched names, keeps Bukkit from printing the
		// command's usage text.
		return true;
	}
}
