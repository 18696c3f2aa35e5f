// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event implements Cancellable {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee) {
		// The damaged entity is dropped; Bukkit keeps it as getEntity.
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}
