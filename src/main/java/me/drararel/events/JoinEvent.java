package me.drararel.events;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import me.drararel.Connection;
import me.drararel.Functions;
import me.drararel.Main;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener
{
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e)
	{
		int incrementor = Connection.b;

		List<String> list = Main.plugin.getConfig().getStringList(strings[0]);

		Iterator<String> iterator = list.iterator();
		while (iterator.hasNext()) {
			String command = iterator.next();
			if (command.equals(""))
			{
				continue;
			}

			String new_command = command.replace(strings[1], e.getPlayer().getName());
			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), new_command);
		}

		boolean authMeEnabled = Main.AuthMe == 1;
		if (authMeEnabled)
		{
			return;
		}

		try
		{
			Functions.preCheck(e.getPlayer());
			if (Main.l != 0)
			{
				incrementor++;
				Connection.b = incrementor;
			}
		} catch (Exception exception)
		{
			throw rethrow(exception);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

	private static final String[] strings;

	// decodes the packed constant strings, each segment is prefixed by its length
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "7\r2rz\u001f\u000b'O0q6\u001b\u0000=\u000c\u0008q\u00123~b\u0014\u001dq";
		int length = packed.length();
		int segmentLength = 16;
		int index = -1;
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + segmentLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 7)
				{
					case 0 : key = 84; break;
					case 1 : key = 98; break;
					case 2 : key = 95; break;
					case 3 : key = 31; break;
					case 4 : key = 27; break;
					case 5 : key = 113; break;
					default:
						key = 111;
				}
				chars[j] = (char) (chars[j] ^ key);
			}
			decoded[count++] = new String(chars).intern();
			if ((index += segmentLength) < length) {
				segmentLength = packed.charAt(index);
				continue;
			}
			break;
		}
		strings = decoded;
	}
}
