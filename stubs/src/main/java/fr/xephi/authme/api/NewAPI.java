// Stand-in for AuthMe, not the real plugin: only what Secure calls.
package fr.xephi.authme.api;

import org.bukkit.entity.Player;

import fr.xephi.authme.AuthMe;

public class NewAPI {
	private static final NewAPI INSTANCE = new NewAPI();

	public static NewAPI getInstance() {
		return INSTANCE;
	}

	public boolean isAuthenticated(Player player) {
		return AuthMe.isLoggedIn(player);
	}
}
