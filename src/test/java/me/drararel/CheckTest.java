/*
 * Runs a check server on 25555, with its HTTP on 25556 announcing version 2.0, and a plugin
 * pointed at both. It then feeds clean and cheat answers and compares the messages, commands and
 * PlayerCheckedEvents. Staff has eflame.notify and eflame.bypass.join, so it receives the notices
 * without being checked.
 */
package me.drararel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.drararel.API.PlayerCheckedEvent;
import me.drararel.connection.MessageProcess;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import checkserver.CheckServer;

class CheckTest extends ServerTest implements Listener
{
	static CheckServer checkServer;
	/**
	 * Static because the listener registered is a new CheckTest, not the instance JUnit runs.
	 */
	static final List<String> results = new ArrayList<String>();

	@BeforeAll
	static void startBoth() throws Exception
	{
		checkServer = new CheckServer(25555, 25556, "2.0");
		start("server-port: 25555", "server-http: localhost:25556", "commands-on-clean: ['say %player% is clean']");
		Main.pm.registerEvents(new CheckTest(), Main.plugin);
		run("perm Staff eflame.notify", "perm Staff eflame.bypass.join", "join Staff");
	}

	@EventHandler
	public void onChecked(PlayerCheckedEvent e)
	{
		results.add(e.getPlayer().getName() + " " + e.hasCheat());
	}

	@Test
	void cleanReleasesThePlayer() throws Exception
	{
		run("join Bob");
		await(checkServer.log, "check requested: Bob");
		checkServer.command("clean Bob");
		printed("to Bob: \u00a7aYou passed the check, have fun!", "to Staff: \u00a7aBob passed the check.", "CONSOLE ran: say Bob is clean");
		run("move Bob");
		// Moving is no longer blocked once the check passes.
		printed("passed PlayerMoveEvent of Bob");
		assertTrue(results.contains("Bob false"));
	}

	@Test
	void cheatPunishesThePlayer() throws Exception
	{
		run("join Eve");
		await(checkServer.log, "check requested: Eve");
		checkServer.command("cheat Eve KillAura");
		printed("to Eve: \u00a7cThe check found KillAura on your computer.", "CONSOLE ran: ban Eve Cheating: KillAura",
				"to Staff: \u00a7cEve was caught using KillAura.");
		assertTrue(results.contains("Eve true"));
	}

	@Test
	void aStoppedCheckIsToldAndItsAnswerChangesNothing() throws Exception
	{
		run("join Ann", "secure stop Ann");
		await(checkServer.log, "check stopped: Ann");
		// Ann is out of lista after the stop, so Main.doPlayer ignores this answer.
		checkServer.command("cheat Ann Fly");
		run("join Quinn", "quit Quinn");
		await(checkServer.log, "check stopped: Quinn");
		// The sleep gives the Fly answer time to arrive, since notPrinted does not wait.
		Thread.sleep(500);
		notPrinted("CONSOLE ran: ban Ann Cheating: Fly");
	}

	@Test
	void malformedFramesAreDropped() throws Exception
	{
		run("join Mal");
		// One frame is not base64, one lacks a field and one has a non-numeric result; none may
		// release Mal.
		for (String frame : new String[] { "<msg>not base64!</msg>", Functions.encrypt("Mal:1"), Functions.encrypt("Mal:yes:Fly") })
		{
			new MessageProcess().Process(frame);
		}
		Thread.sleep(500);
		assertTrue(Main.lista.contains("Mal"));
	}

	@Test
	void theUpdateCheckComparesVersions() throws Exception
	{
		// The check server serves 2.0, which is newer than the plugin's 1.0.
		printed("[Secure] \u00a7cA new version is available: 2.0");
		run("secure info");
		printed("\u00a7eVersion 2.0 is available.");
		assertEquals(-1, Functions.versionCompare("1.0", "1.0.1"));
		// Parts compare as numbers, so 10 beats 9; text that is not a version gives 0.
		assertEquals(1, Functions.versionCompare("1.10", "1.9"));
		assertEquals(0, Functions.versionCompare("1.0", "1.0"));
		assertEquals(0, Functions.versionCompare("3.0", "<html>"));
	}
}
