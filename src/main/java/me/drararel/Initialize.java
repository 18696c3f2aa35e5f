package me.drararel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import me.drararel.hooks.AuthMe;
import me.drararel.hooks.AuthMe54;
import me.drararel.hooks.AuthMeNoviAPI;
import me.drararel.hooks.AuthMeNovo;
import me.drararel.title.Title1_11;
import me.drararel.title.Title1_11_2;
import me.drararel.title.Title1_8_9;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Initialize
{
	public static boolean loaded = false;

	public static void Broadcast() {
		File file = new File(Main.plugin.getDataFolder(),strings[2]);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				FileWriter writer = new FileWriter(file);
				writer.write(strings[25]);
				writer.write(strings[10]);
				writer.write("\n");
				writer.write(strings[9]);
				writer.write("\n");
				writer.write(strings[27]);
				writer.write("\n");
				writer.write(strings[17]);
				writer.write("\n");
				writer.write(strings[6]);
				writer.write("\n");
				writer.write(strings[5]);
				writer.write("\n");
				writer.write(strings[18]);
				writer.write(strings[15]);
				writer.write(strings[25]);
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			BufferedReader buffered = new BufferedReader(new InputStreamReader(new FileInputStream(file), strings[4]));
			String line = null;
			while ((line = buffered.readLine()) != null) {
				Main.welcomemsg.add(ChatColor.translateAlternateColorCodes('&', line));
			}
			buffered.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void Titles() {
		if (Main.plugin.getConfig().getBoolean(strings[20]) == true) {
			if (Bukkit.getBukkitVersion().contains(strings[24])) {
				Main.plugin.getServer().getConsoleSender().sendMessage(strings[14] + ChatColor.GREEN + strings[16]);
				Main.plugin.getConfig().set(strings[20], false);
			}
			if (Bukkit.getBukkitVersion().contains(strings[22]) || Bukkit.getBukkitVersion().contains(strings[0]) || Bukkit.getBukkitVersion().contains(strings[11]) || Bukkit.getBukkitVersion().contains(strings[23])) {
				Main.titles = new Title1_8_9();
			} else if (Bukkit.getBukkitVersion().contains(strings[7]) == true) {
				Main.titles = new Title1_11();
			} else {
				Main.titles = new Title1_11_2();
			}
		}
	}

	public static void AuthMe()
	{
		Plugin plugin = Main.plugin.getServer().getPluginManager().getPlugin(strings[21]);

		if(plugin != null)
		{
			String v = plugin.getDescription().getVersion();
			if(v.startsWith(strings[12]))
			{
				Main.pm.registerEvents(new AuthMeNoviAPI(), Main.plugin);
				Main.AuthMe = 1;
			}
			else if(v.startsWith(strings[13]))
			{
				Main.pm.registerEvents(new AuthMe54(), Main.plugin);
				Main.AuthMe = 1;
			}
			else if(v.startsWith(strings[1]))
			{
				Main.pm.registerEvents(new AuthMe(), Main.plugin);
				Main.AuthMe = 1;
			}
			else
			{
				Main.pm.registerEvents(new AuthMeNovo(), Main.plugin);
				Main.AuthMe = 1;
			}
			Main.plugin.getServer().getConsoleSender().sendMessage(strings[14] + ChatColor.GREEN + strings[26]);
		}
	}

	public static void SaveData()
	{
		Main.plugin.getServer().getScheduler().scheduleAsyncRepeatingTask(Main.plugin, new Runnable()
		{
			public void run() {
				Main.saveData();
			}
		}, 0L, 1200L);
	}

	public static void AutoBroadcast()
	{
		if (Main.plugin.getConfig().getBoolean(strings[3]) && !Main.plugin.getConfig().getBoolean(strings[19]))
		{
			BukkitScheduler scheduler = Main.plugin.getServer().getScheduler();

			Runnable ad = new Runnable()
			{
				private static final String[] strings;

				// Decodes the packed string table: a first chunk, then length-prefixed chunks, each XOR-masked
				static
				{
					String[] decoded = new String[3];
					int count = 0;
					String encoded = "0bb>]#bisv)\u0017\"ab<_+)%~~<A=)%ua<V-f4s\u0008bwb<K+ub";
					int length = 11;
					int pos = 0;
					while (true)
					{
						char[] chars = encoded.substring(pos, pos + length).toCharArray();
						int i = 0;
						do
						{
							int key;
							switch (i % 7)
							{
								case 0:
									key = 71;
									break;
								case 1:
									key = 7;
									break;
								case 2:
									key = 14;
									break;
								case 3:
									key = 93;
									break;
								case 4:
									key = 50;
									break;
								case 5:
									key = 78;
									break;
								default:
									key = 7;
									break;
							}
							chars[i] = (char) (chars[i] ^ key);
							i++;
						} while (i < chars.length);
						decoded[count++] = new String(chars).intern();
						pos += length;
						if (pos >= encoded.length())
						{
							break;
						}
						length = encoded.charAt(pos);
						pos++;
					}
					strings = decoded;
				}

				public void run()
				{
					for (int c = 0; c < Main.lista.size(); c++)
					{
						OfflinePlayer player = Bukkit.getServer().getOfflinePlayer(Main.lista.get(c));

						if (!player.isOnline()) {
							continue;
						}
						if (player.getPlayer().hasPermission(strings[1])) {
							continue;
						}
						File file = new File(Main.plugin.getDataFolder(), strings[0]);
						try {
							BufferedReader buffered = new BufferedReader(new FileReader(file));
							String line = null;
							while ((line = buffered.readLine()) != null)
							{
								line = ChatColor.translateAlternateColorCodes('&', line);
								((CommandSender) player).sendMessage(line.replace(strings[2], player.getName()));
							}
							buffered.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			};
			scheduler.scheduleAsyncRepeatingTask(Main.plugin, ad, Integer.parseInt(Main.plugin.getConfig().getString(strings[8])), Integer.parseInt(Main.plugin.getConfig().getString(strings[8])));
		}
	}

	private static final String[] strings;

	// Decodes two packed string tables: each a first chunk, then length-prefixed chunks, each XOR-masked
	static
	{
		String[] decoded = new String[28];
		int count = 0;
		String[] blocks = { "v\r2\u0002t\r\u000b0Fg1~6,iWs&\u000e&V\u007f=<9;(Bo1p(=\u0005\u0012wM\u007f)1a\u0014G7p- )D+6d) )D+&y>i$Kn1z{*(Ve&b{(4\u0003y7w.:.Mlrx/g\u001ea\u00148|1\u000c(.W+:t),gEd 1/!\"\u0003y7b.%3\r\u0005v\r:c<", "%Qd3u8(4W&\"t) (G-a\u0014X&p\"i(M+&y>i4Fy$t)i2M\u007f;}{=/F+1y>*,\u0003b!14?\"Q%0a@R=d{>\"Qnrb>%\"@\u007f7u{/(Q+318!\"B\u007frr3,$H'r4+%&Zn 4u\u0004v\r:b\u0003r\r8\u0003r\r?\t\u001cpn1d),\u001a\u0003\u0018a\u0014J!z{(gNn?s>;gLmrb/(!E%8\u0013J\u007f>t(i)Fn61\u0016 )Fh p==g\u0012%j14;gMn%t)rgWc7h{(5F+&d)'\"G+=w=g,a\u00149|1\u0008=&Q\u007frx/i&Mort5=\"Q++~.;gnb<t8;&E\u007fr\u007f:$\"\r\ra\u0014Z't(=.Le!.{\u0006%Ve5t>\r3J\u007f>tv,)Bi>t?\u0006\u0006V\u007f:\\>\u0003v\r3\u0005v\r3|)\u0003v\r<\u0001M\u0013\u000fLd9t?i.M\u007f=1\u001a<3KF7?+a\u0014:|1\u001f&0Mg=p?i3Knrr3,$Hn 1=;(N+=d)i0Fi!x/,i" };
		int[] firstLengths = { 3, 16 };
		for (int block = 0; block < blocks.length; block++)
		{
			String encoded = blocks[block];
			int length = firstLengths[block];
			int pos = 0;
			while (true)
			{
				char[] chars = encoded.substring(pos, pos + length).toCharArray();
				int i = 0;
				do
				{
					int key;
					switch (i % 7)
					{
						case 0:
							key = 71;
							break;
						case 1:
							key = 35;
							break;
						case 2:
							key = 11;
							break;
						case 3:
							key = 82;
							break;
						case 4:
							key = 17;
							break;
						case 5:
							key = 91;
							break;
						default:
							key = 73;
							break;
					}
					chars[i] = (char) (chars[i] ^ key);
					i++;
				} while (i < chars.length);
				decoded[count++] = new String(chars).intern();
				pos += length;
				if (pos >= encoded.length())
				{
					break;
				}
				length = encoded.charAt(pos);
				pos++;
			}
		}
		strings = decoded;
	}
}
