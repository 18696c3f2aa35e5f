// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	public AsyncPlayerChatEvent(Player who) {
		// No message or recipients are kept, unlike Bukkit.
		super(who);
	}
}
