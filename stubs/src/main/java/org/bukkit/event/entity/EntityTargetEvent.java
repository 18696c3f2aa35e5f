// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityTargetEvent extends Event implements Cancellable {
	private final Entity target;

	public EntityTargetEvent(Entity entity, Entity target) {
		// The targeting entity is dropped, unlike Bukkit.
		this.target = target;
	}

	public Entity getTarget() {
		return target;
	}
}
