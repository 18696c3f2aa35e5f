// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit.event;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
	public static ArrayList<RegisteredListener> getRegisteredListeners(Plugin plugin) {
		return Bukkit.getServer().getPluginManager().getRegisteredListeners(plugin);
	}
}
