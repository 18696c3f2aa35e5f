// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
	private final Location from;

	public PlayerMoveEvent(Player player, Location from) {
		super(player);
		// No destination is kept; Bukkit also has getTo.
		this.from = from;
	}

	public Location getFrom() {
		return from;
	}
}
