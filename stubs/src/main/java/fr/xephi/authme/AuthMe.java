// Stand-in for AuthMe, not the real plugin: only what Secure calls.
// The stand-in server loads it as the plugin AuthMe when -Dauthme.version is set; /login logs a player in.
package fr.xephi.authme;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import fr.xephi.authme.events.LoginEvent;

public class AuthMe extends JavaPlugin implements CommandExecutor {
	static final Set<String> loggedIn = ConcurrentHashMap.newKeySet();

	public static boolean isLoggedIn(Player player) {
		return loggedIn.contains(player.getName());
	}

	@Override
	public void onEnable() {
		getCommand("login").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Any player's /login succeeds here, with no password or registration check as AuthMe
		// makes.
		if (sender instanceof Player) {
			loggedIn.add(sender.getName());
			sender.sendMessage("Successfully logged in!");
			getServer().getPluginManager().callEvent(new LoginEvent((Player) sender));
		}
		return true;
	}
}
