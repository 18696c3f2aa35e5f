/*
 * Handles the /secure admin command. After a permission check it dispatches on the first argument
 * to help, check, stop, reload or info, and every reply goes through message(), which fills
 * placeholders in a text from messages.yml. check and stop share state held in Main: lista holds
 * players under check, command_check_list holds checks started here, maxcheckspersession holds
 * per-name counts, and the queue config holds offline players and is saved at once so it outlives
 * a restart.
 */
package me.drararel;

import me.drararel.API.API;
import me.drararel.connection.Communication;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor
{
	public static boolean b = false;

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Tested before anything else, so a sender without eflame.admin gets only the
		// no-permission reply, even for help.
		if (!sender.hasPermission("eflame.admin"))
		{
			sender.sendMessage(message("no-permission", ""));
			return true;
		}
		// No argument means help, and the subcommand's case is ignored, so "CHECK" works too; the
		// name argument keeps its case.
		String sub = args.length == 0 ? "help" : args[0].toLowerCase();
		if (sub.equals("help"))
		{
			for (String key : new String[] { "help-header", "help-check", "help-stop", "help-reload", "help-info" })
			{
				sender.sendMessage(message(key, ""));
			}
		}
		else if (sub.equals("check") && args.length > 1)
		{
			check(sender, args[1]);
		}
		else if (sub.equals("stop") && args.length > 1)
		{
			stop(sender, args[1]);
		}
		else if (sub.equals("reload"))
		{
			// The config is read again before readSettings, which copies its values into Main's
			// fields.
			Main.plugin.reloadConfig();
			Main.readSettings();
			sender.sendMessage(message("reloaded", ""));
		}
		else if (sub.equals("info"))
		{
			sender.sendMessage(message("info-version", ""));
			sender.sendMessage(message("info-user", ""));
			sender.sendMessage(message(Main.update_available ? "info-update" : "info-latest", ""));
		}
		else
		{
			// Also reached by check or stop without a name, since those branches need args.length
			// > 1.
			sender.sendMessage(message("unknown-subcommand", ""));
		}
		return true;
	}

	/**
	 * The branch order decides which reply wins. An offline name is queued, and an online one is
	 * refused if it is already under check, can bypass, or is at its limit. Only otherwise is the
	 * check counted and started. Counts are kept by the name as typed and grow only when a check
	 * starts.
	 */
	private static void check(CommandSender sender, String name)
	{
		if (!Main.command_enabled)
		{
			sender.sendMessage(message("command-check-disabled", name));
			return;
		}
		Player player = Main.plugin.getServer().getPlayerExact(name);
		// 0 means no limit. With max-checks-per-session 1, the first check stores 1, so after a
		// stop the next check finds 1 >= 1 and is refused.
		int max = Main.plugin.getConfig().getInt("max-checks-per-session");
		int checks = Main.maxcheckspersession.containsKey(name) ? Main.maxcheckspersession.get(name) : 0;
		if (player == null)
		{
			if (Main.getQueue().isSet(name))
			{
				sender.sendMessage(message("already-queued", name));
				return;
			}
			// The queue maps the name to true, and saveQueue writes queue.yml right away.
			Main.getQueue().set(name, true);
			Main.saveQueue();
			sender.sendMessage(message("player-queued", name));
		}
		else if (Main.lista.contains(name))
		{
			sender.sendMessage(message("already-checking", name));
		}
		else if (player.hasPermission("eflame.bypass.all"))
		{
			sender.sendMessage(message("bypass", name));
		}
		else if (max != 0 && checks >= max)
		{
			sender.sendMessage(message("max-checks-reached", name));
		}
		else
		{
			// Counted before the request goes out, so a later check of the same name sees the new
			// count.
			Main.maxcheckspersession.put(name, checks + 1);
			Main.command_check_list.add(name);
			API.sendCheckRequest(player, true);
			sender.sendMessage(message("check-started", name));
		}
	}

	/**
	 * An online player who is not under check gets not-checking even if the name is also queued,
	 * so the queue is only changed for offline names.
	 */
	private static void stop(CommandSender sender, String name)
	{
		Player player = Main.plugin.getServer().getPlayerExact(name);
		if (player != null && Main.lista.contains(name))
		{
			// Dropped from both lists and the check server is told, so a later answer for this
			// name is ignored by Main.doPlayer, which needs the name in lista.
			Main.lista.remove(name);
			Main.command_check_list.remove(name);
			Communication.removePlayer(name);
			player.sendMessage(message("check-released", name));
			sender.sendMessage(message("check-stopped", name));
		}
		else if (player != null)
		{
			sender.sendMessage(message("not-checking", name));
		}
		else if (Main.getQueue().isSet(name))
		{
			// Setting null deletes the key, so isSet is false afterwards.
			Main.getQueue().set(name, null);
			Main.saveQueue();
			sender.sendMessage(message("unqueued", name));
		}
		else
		{
			sender.sendMessage(message("player-not-found", name));
		}
	}

	// a message from messages.yml with its placeholders filled
	private static String message(String key, String name)
	{
		// name is "" for replies without a player; every placeholder is replaced in every text, so
		// any message may use %version%, %user% or %latest%.
		return Messages.getMessage(key).replace("%player%", name)
				.replace("%version%", Main.plugin.getDescription().getVersion())
				.replace("%user%", Main.spigot_username).replace("%latest%", Main.latest_ver);
	}
}
