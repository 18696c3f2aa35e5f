/*
 * Checks that the welcome text is repeated to players under check, but not with
 * eflame.bypass.broadcast or with bungee set.
 */
package me.drararel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class BroadcastTest extends ServerTest
{
	/**
	 * Joins the player, waits a second and counts the welcome lines sent to them.
	 */
	static int welcomes(String name) throws Exception
	{
		run("join " + name);
		Thread.sleep(1000);
		return Collections.frequency(server.log, welcome(name));
	}

	@Test
	void playersUnderCheckGetTheWelcomeAgain() throws Exception
	{
		start("broadcast-period: 5");
		run("perm Amy eflame.bypass.broadcast", "join Amy");
		assertTrue(welcomes("Bob") > 2);
		assertEquals(1, Collections.frequency(server.log, welcome("Amy")));
	}

	@Test
	void notWithBungee() throws Exception
	{
		start("broadcast-period: 5", "bungee: true");
		assertEquals(1, welcomes("Ben"));
	}
}
