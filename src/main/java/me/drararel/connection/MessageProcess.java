package me.drararel.connection;

import java.io.UnsupportedEncodingException;

import javax.xml.bind.DatatypeConverter;

import me.drararel.Connection;
import me.drararel.Functions;
import me.drararel.Main;
import me.drararel.Messages;

public class MessageProcess
{

	public void Process(final String message)
	{
		Main.plugin.getServer().getScheduler().runTaskAsynchronously( Main.plugin, new Runnable() {
			@Override
			public void run()
			{
				String text = message;

				if(!Messages.flag)
				{
					if(!text.equals(""))
					{
						text = message.replace("<msg>", "").replace("</msg>", "");
					}
					else
					{
						return;
					}
				}

				text = text.replace("\n", "");

				byte[] decoded = DatatypeConverter.parseBase64Binary(text);
				String compressed = "";


				try
				{
					compressed = new String(decoded, charsetName);
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}

				try {
					text = Functions.decompress(compressed.getBytes(charsetName));
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				String decrypted = Connection.encryptDecrypt(text);

				String[] splitting = decrypted.split(":");

				if (splitting.length < 3)
				{
					return;
				}

				final String nick = splitting[0];
				String hasCheat = splitting[1];
				final String ime_cheata = splitting[2];

				int parsedCheat;
				try
				{
					parsedCheat = Integer.parseInt(hasCheat.trim());
				}
				catch (NumberFormatException e)
				{
					return;
				}
				final int hascheat = parsedCheat;
				Main.plugin.getServer().getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable()
				{
					@Override
					public void run()
					{
						Main.doPlayer(nick, hascheat, ime_cheata);
					}
				});
			}
		} );
	}

	private static final String charsetName;

	// decodes the charset name constant
	static {
		char[] chars = "\"\u000b*\u0006,;\tRuT".toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int key;
			switch (j % 7)
			{
				case 0 : key = 107; break;
				case 1 : key = 88; break;
				case 2 : key = 101; break;
				case 3 : key = 43; break;
				case 4 : key = 20; break;
				case 5 : key = 3; break;
				default:
					key = 60;
			}
			chars[j] = (char) (chars[j] ^ key);
		}
		charsetName = new String(chars).intern();
	}
}
