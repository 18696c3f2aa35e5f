// Stand-in for AuthMe, not the real plugin: only what Secure calls.
package fr.xephi.authme.api.v3;

import org.bukkit.entity.Player;

import fr.xephi.authme.AuthMe;

public class AuthMeApi {
	private static final AuthMeApi INSTANCE = new AuthMeApi();

	public static AuthMeApi getInstance() {
		return INSTANCE;
	}

	public boolean isAuthenticated(Player player) {
		return AuthMe.isLoggedIn(player);
	}
}
