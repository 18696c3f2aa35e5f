// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
// The stand-in calls listeners by their parameter types and keeps the cancelled state here.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public HandlerList getHandlers() {
		// Null here; in Bukkit each event returns its own HandlerList.
		return null;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
