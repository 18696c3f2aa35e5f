// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	public PlayerQuitEvent(Player who) {
		// No quit message, unlike Bukkit.
		super(who);
	}
}
