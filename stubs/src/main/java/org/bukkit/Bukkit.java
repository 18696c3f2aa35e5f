// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static String getBukkitVersion() {
		// Comes from a property or a fixed default, not from a running server as in Bukkit.
		return System.getProperty("bukkit.version", "1.12.2-R0.1-SNAPSHOT");
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
