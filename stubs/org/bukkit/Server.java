// Stand-in for Bukkit's API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only two methods.
 */
public interface Server{
	Player getPlayer(String name);

	BukkitScheduler getScheduler();
}
