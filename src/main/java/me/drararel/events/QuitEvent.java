package me.drararel.events;

import java.util.List;

import me.drararel.Connection;
import me.drararel.Main;
import me.drararel.connection.Communication;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvent implements Listener
{
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e)
	{
		int incrementor = Connection.b;

		List<String> leaveCommands = Main.plugin.getConfig().getStringList(strings[0]);

		if(incrementor != 0)
		{
			Main.l += 1;
		}

		for (String command : leaveCommands)
		{
			if (command.equals(""))
			{
				continue;
			}

			String new_command = command.replace(strings[4], e.getPlayer().getName());
			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), new_command);
		}

		int session = Main.plugin.getConfig().getInt(strings[3]);
		if (session != 0)
		{
			if (Main.maxcheckspersession.containsKey(e.getPlayer().getName()))
			{
				Main.maxcheckspersession.remove(e.getPlayer().getName());
			}
		}
		String nick = e.getPlayer().getName();

		Communication.removePlayer(nick);

		if (Main.lista.contains(e.getPlayer().getName()))
		{
			Main.lista.remove(e.getPlayer().getName());
		}

		if (!Main.command_check_list.contains(nick))
		{
			return;
		}

		List<String> cancelCommands = Main.plugin.getConfig().getStringList(strings[2]);

		for (String command : cancelCommands)
		{
			if (command.equals(""))
			{
				continue;
			}

			String new_command = command.replace(strings[4], nick);
			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), new_command);
		}

		if (Main.plugin.getConfig().getBoolean(strings[1]))
		{
			Main.getQueue().set(e.getPlayer().getName(), null);
			Main.saveQueue();
		}
		Main.command_check_list.remove(nick);
	}

	private static final String[] strings;

	// decodes the packed constant strings, each segment is prefixed by its length
	static {
		String[] decoded = new String[5];
		int count = 0;
		String packed = "U\u00070cdRZEE2`(P[W\u001e8\u0019D\r0asY\u0013P\u001a2c(MKS\u001d8#jR\u0013G\u001d4z$U\u00070cdRZEE*f`R\u0013Z\r<xlRY\u001b\u000c(|lRY\u001b\tpmmY]]";
		int length = packed.length();
		int segmentLength = 17;
		int index = -1;
		boolean lastBlock = false;
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + segmentLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 7)
				{
					case 0 : key = 54; break;
					case 1 : key = 104; break;
					case 2 : key = 93; break;
					case 3 : key = 14; break;
					case 4 : key = 5; break;
					case 5 : key = 60; break;
					default:
						key = 62;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			decoded[count++] = new String(chars).intern();
			if ((index += segmentLength) < length) {
				segmentLength = packed.charAt(index);
				continue;
			}
			if (lastBlock) {
				break;
			}
			// continue with the second packed block
			packed = "[\t%#fT[U\u0003.#uYL\u001b\u001b8}vUQX\u0008\u0013\u00181o|YL\u0013";
			length = packed.length();
			segmentLength = 22;
			index = -1;
			lastBlock = true;
		}
		strings = decoded;
	}
}
