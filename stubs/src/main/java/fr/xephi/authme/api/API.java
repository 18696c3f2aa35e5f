// Stand-in for AuthMe, not the real plugin: only what Secure calls.
package fr.xephi.authme.api;

import org.bukkit.entity.Player;

import fr.xephi.authme.AuthMe;

public class API {
	public static boolean isAuthenticated(Player player) {
		return AuthMe.isLoggedIn(player);
	}
}
