// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
// A player of the stand-in server: what it is sent is printed on the console.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class Player implements HumanEntity, OfflinePlayer, CommandSender {
	private final Server server;
	private final String name;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return server.getPlayerExact(name) == this;
	}

	public Player getPlayer() {
		return isOnline() ? this : null;
	}

	public boolean hasPermission(String node) {
		// Only nodes added with perm count here: no op status or permission defaults apply as in
		// Bukkit.
		return server.permissions(name).contains(node);
	}

	public void sendMessage(String message) {
		server.print("to " + name + ": " + message);
	}

	public void sendTitle(String title, String subtitle) {
		sendTitle(title, subtitle, 10, 70, 20);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		server.print("title to " + name + ": " + title + " / " + subtitle + " (" + fadeIn + ", " + stay + ", " + fadeOut + " ticks)");
	}

	public boolean teleport(Location location) {
		// Nothing moves and true is always returned, where Bukkit returns false when the teleport
		// is cancelled.
		server.print("teleport " + name + " back");
		return true;
	}

	// Prints the message as the strings written into it with DataOutput.writeUTF.
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Channel " + channel + " is not registered");
		}
		StringBuilder text = new StringBuilder();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0) {
				text.append(' ').append(in.readUTF());
			}
		} catch (IOException e) {
			text.append(" (not UTF strings)");
		}
		server.print("plugin message to " + name + " on " + channel + ":" + text);
	}
}
