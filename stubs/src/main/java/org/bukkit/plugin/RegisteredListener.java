// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
// One @EventHandler method of a registered listener.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Calls one handler method directly, unlike Bukkit's executor-based listener, and logs handler
 * failures itself without ever checking ignoreCancelled.
 */
public class RegisteredListener {
	private final Listener listener;
	private final Plugin plugin;
	final Method method;

	RegisteredListener(Listener listener, Plugin plugin, Method method) {
		this.listener = listener;
		this.plugin = plugin;
		this.method = method;
		method.setAccessible(true);
	}

	public Listener getListener() {
		return listener;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	int priority() {
		return method.getAnnotation(EventHandler.class).priority().ordinal();
	}

	void callEvent(Event event) {
		if (!method.getParameterTypes()[0].isInstance(event)) {
			return;
		}
		try {
			method.invoke(listener, event);
		} catch (InvocationTargetException e) {
			System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + plugin.getDescription().getName());
			e.getCause().printStackTrace();
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
