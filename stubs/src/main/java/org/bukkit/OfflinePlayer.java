// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
	String getName();

	boolean isOnline();

	Player getPlayer();
}
