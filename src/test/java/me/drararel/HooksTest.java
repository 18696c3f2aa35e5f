/*
 * Starts the plugin once for each AuthMe version reported through authme.version and checks which
 * hook listener it registers.
 */
package me.drararel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.event.HandlerList;
import org.junit.jupiter.api.Test;

class HooksTest extends ServerTest
{
	@Test
	void eachAuthMeVersionHasItsHook() throws Exception
	{
		String[][] hooks = { { "3.5", "AuthMe" }, { "5.3", "AuthMeNoviAPI" }, { "5.4", "AuthMe54" }, { "5.6", "AuthMeNovo" } };
		for (int i = 0; i < hooks.length; i++)
		{
			System.setProperty("authme.version", hooks[i][0]);
			start();
			printed("[Secure] \u00a7aHooked into AuthMe.");
			assertEquals("me.drararel.hooks." + hooks[i][1], HandlerList.getRegisteredListeners(Main.plugin).get(0).getListener().getClass().getName());
			// Checks wait for /login: Ann gets the welcome only after it, and Bo, with
			// eflame.bypass.join, never gets it.
			run("join Ann" + i, "perm Bo" + i + " eflame.bypass.join", "join Bo" + i);
			notPrinted(welcome("Ann" + i));
			run("cmd Ann" + i + " /login", "cmd Bo" + i + " /login");
			printed(welcome("Ann" + i));
			notPrinted(welcome("Bo" + i));
		}
	}

	@Test
	void bungeeSendsACheckedPlayerToTheCheckServer() throws Exception
	{
		System.setProperty("authme.version", "5.6");
		start("bungee: true");
		run("join Bun", "cmd Bun /login");
		// With bungee set, a checked player is sent to the bungee-server, here named check.
		printed(welcome("Bun"), "plugin message to Bun on BungeeCord: Connect check");
	}
}
