/*
 * Plugin entry point and shared state. onEnable builds the files, settings, listeners and the
 * /secure executor, and the static fields hold what the rest of the plugin reads and writes, such
 * as lista for players under check and the joins and queue data. doPlayer ends a check when the
 * check server answers, and saveData writes joins.yml and queue.yml on disable.
 */
package me.drararel;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drararel.API.PlayerCheckedEvent;
import me.drararel.events.JoinEvent;
import me.drararel.events.QuitEvent;
import me.drararel.events.RestrictionEvents;
import me.drararel.title.Titles;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public static Main plugin;
	public static PluginManager pm;
	public static List<String> welcomemsg = new ArrayList<String>();
	public static Titles titles;
	public static int AuthMe = 0;
	public static List<String> lista = new ArrayList<String>();
	public static List<String> command_check_list = new ArrayList<String>();
	public static HashMap<String, Integer> maxcheckspersession = new HashMap<String, Integer>();
	public static boolean command_enabled;
	public static int join_every_x;
	public static boolean bungee;
	public static String host_http;
	public static String latest_ver = "";
	public static boolean update_available = false;
	public static String spigot_username = "";
	public static String spigot_id = "%%__USER__%%";
	public static int l = 0;
	public static FileConfiguration msgYML;
	private static FileConfiguration joins;
	private static FileConfiguration queue;

	@Override
	public void onEnable()
	{
		// Set first, since the calls below reach the plugin through Main.plugin.
		plugin = this;
		pm = getServer().getPluginManager();
		saveDefaultConfig();
		CheckConfig.Check();
		// Read again after CheckConfig.Check, so getConfig gives config.yml as it stands after
		// that step.
		reloadConfig();
		File messages = new File(getDataFolder(), "messages.yml");
		try
		{
			// createNewFile leaves an existing file alone and otherwise makes an empty one, before
			// Messages.CheckMessages runs.
			messages.createNewFile();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		Messages.CheckMessages();
		// A missing file gives an empty configuration, so joins and queue are never null after
		// this.
		joins = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "joins.yml"));
		queue = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "queue.yml"));
		readSettings();
		Initialize.AuthMe();
		Initialize.SaveData();
		Initialize.AutoBroadcast();
		pm.registerEvents(new JoinEvent(), this);
		pm.registerEvents(new QuitEvent(), this);
		pm.registerEvents(new RestrictionEvents(), this);
		getCommand("secure").setExecutor(new Commands());
		// The BungeeCord channel is registered only here, from the value read at enable.
		if (bungee)
		{
			getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		}
		// StartupTask runs off the main server thread.
		getServer().getScheduler().runTaskAsynchronously(this, new StartupTask(this));
	}

	@Override
	public void onDisable()
	{
		saveData();
	}

	// the messages, welcome text, titles and settings kept in fields, read at start and on /secure reload
	static void readSettings()
	{
		msgYML = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages.yml"));
		// Cleared first, so that a reload starts from an empty list before Initialize.Broadcast
		// runs.
		welcomemsg.clear();
		Initialize.Broadcast();
		command_enabled = plugin.getConfig().getBoolean("command-check");
		join_every_x = plugin.getConfig().getInt("check-every-x-joins");
		bungee = plugin.getConfig().getBoolean("bungee");
		host_http = plugin.getConfig().getString("server-http");
		Initialize.Titles();
	}

	public static FileConfiguration getJoins()
	{
		return joins;
	}

	public static FileConfiguration getQueue()
	{
		return queue;
	}

	public static void saveData()
	{
		try
		{
			joins.save(new File(plugin.getDataFolder(), "joins.yml"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// A failure to save joins is printed, not thrown, so the queue is still saved.
		saveQueue();
	}

	public static void saveQueue()
	{
		try
		{
			queue.save(new File(plugin.getDataFolder(), "queue.yml"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	// sends the player to the bungee-server through BungeeCord
	public static void posaljiBungeeju(String name)
	{
		Player player = plugin.getServer().getPlayerExact(name);
		if (player == null)
		{
			// A plugin message travels over a player's connection, so nothing is sent for a player
			// who is offline.
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try
		{
			// "Connect" followed by a server name is the BungeeCord request that moves this player
			// to that server, for example "Connect check".
			out.writeUTF("Connect");
			out.writeUTF(plugin.getConfig().getString("bungee-server"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		player.sendPluginMessage(plugin, "BungeeCord", bytes.toByteArray());
	}

	// the check server's answer: releases or punishes a player under check
	public static void doPlayer(String name, int hascheat, String cheat)
	{
		Player player = plugin.getServer().getPlayerExact(name);
		// Answers for a player who left or whose check was stopped are ignored, so the steps below
		// run at most once per check.
		if (player == null || !lista.contains(name))
		{
			return;
		}
		// Cleared from the lists and the queue before the event and commands, so listeners already
		// see the player as released.
		lista.remove(name);
		command_check_list.remove(name);
		queue.set(name, null);
		saveQueue();

		// Only 1 means a cheat; any other value, such as 0 from a clean answer, takes the clean
		// path.
		boolean found = hascheat == 1;
		pm.callEvent(new PlayerCheckedEvent(player, found));
		player.sendMessage(Messages.getMessage(found ? "cheat-found" : "check-passed").replace("%cheat%", cheat));
		for (String command : plugin.getConfig().getStringList(found ? "commands-on-cheat" : "commands-on-clean"))
		{
			// Empty entries in the command list are skipped.
			if (!command.equals(""))
			{
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", name).replace("%cheat%", cheat));
			}
		}
		// Staff with eflame.notify get the notice whatever the result.
		String notice = Messages.getMessage(found ? "notify-cheat" : "notify-clean").replace("%player%", name).replace("%cheat%", cheat);
		for (Player staff : plugin.getServer().getOnlinePlayers())
		{
			if (staff.hasPermission("eflame.notify"))
			{
				staff.sendMessage(notice);
			}
		}
	}
}
