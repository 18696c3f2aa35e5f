// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();
	private final List<RegisteredListener> listeners = new CopyOnWriteArrayList<>();

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned, where Bukkit also registers private handlers declared
		// in the class.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				listeners.add(new RegisteredListener(listener, plugin, method));
			}
		}
		listeners.sort(Comparator.comparingInt(RegisteredListener::priority));
	}

	public void callEvent(Event event) {
		// No main-thread check is made here, unlike Bukkit.
		for (RegisteredListener listener : listeners) {
			listener.callEvent(event);
		}
	}

	public ArrayList<RegisteredListener> getRegisteredListeners(Plugin plugin) {
		ArrayList<RegisteredListener> list = new ArrayList<>();
		for (RegisteredListener listener : listeners) {
			if (listener.getPlugin() == plugin) {
				list.add(listener);
			}
		}
		return list;
	}
}
