package me.drararel.API;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import me.drararel.Commands;
import me.drararel.Main;
import me.drararel.connection.Communication;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class API
{
	private static final String[] strings;

	// decodes the packed constant strings, each segment is prefixed by its length
	static {
		String[] decoded = new String[4];
		int count = 0;
		String packed = "& \u0015C\nQ\u000b\u0002 \u001aU\u0017Yv[1\u000eB";
		int length = packed.length();
		int segmentLength = 6;
		int index = -1;
		boolean lastBlock = false;
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + segmentLength).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				int key;
				switch (j % 7)
				{
					case 0 : key = 117; break;
					case 1 : key = 69; break;
					case 2 : key = 118; break;
					case 3 : key = 54; break;
					case 4 : key = 120; break;
					case 5 : key = 52; break;
					default:
						key = 19;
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
			packed = "\u0005)\u0003Q\u0011Z`\u0008P5\u001aW\u0001QaP";
			length = packed.length();
			segmentLength = 7;
			index = -1;
			lastBlock = true;
		}
		strings = decoded;
	}

	public static void sendCheckRequest(Player player, Boolean send_message)
	{
		Main.lista.add(player.getName());

		if(Commands.b)
		{
			return;
		}

		if (send_message)
		{
			File file = new File(strings[2] + File.separator + strings[0] + File.separator + strings[1]);

			//send the file to the player line by line
			BufferedReader reader;
			try
			{
				reader = new BufferedReader(new FileReader(file));

				String line;

				while ((line = reader.readLine()) != null)
				{
					//send the line with the player placeholder replaced
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', line).replace(strings[3], player.getName()));
				}

				reader.close();

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		//add nick to connection class
		try
		{
			Communication.addPlayer(player.getName());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}


}
