/*
 * Starts the plugin with commands on join, check and leave, a one-second start deadline and no
 * auto-broadcast, then tests what a join does and which keys change it. Changes made with set stay
 * in memory only, so undoChanges reloads config.yml and clears the log before each test.
 */
package me.drararel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.drararel.API.API;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// No check server runs here: joins are checked all the same.
class JoinTest extends ServerTest
{
	@BeforeAll
	static void startServer() throws Exception
	{
		start("commands-on-join: ['say hi %player%']", "commands-on-check: ['say checking %player%']",
				"commands-on-leave: ['say bye %player%']", "not-checked-in-time-enabled: true",
				"not-checked-in-time-seconds: 1", "auto-broadcast: false");
	}

	@BeforeEach
	void undoChanges()
	{
		// configure saves to the file, so the tests that use it reset their key themselves.
		Main.plugin.reloadConfig();
		server.log.clear();
	}

	@Test
	void joinChecksAndHoldsThePlayer() throws Exception
	{
		run("join Bob", "move Bob");
		printed("CONSOLE ran: say hi Bob", "CONSOLE ran: say checking Bob", welcome("Bob"),
				"title to Bob: \u00a7cCheat check / \u00a77Read the chat (2, 100, 2 ticks)", "teleport Bob back");
		// The kick comes one second after the join, since not-checked-in-time-seconds is 1.
		printed("CONSOLE ran: kick Bob You did not start the check in time.");
	}

	@Test
	void joinSkipsTheCheckAsConfigured() throws Exception
	{
		run("perm Jo eflame.bypass.join", "perm Al eflame.bypass.all", "join Jo", "join Al");
		// The bypass permissions skip the check. With check-on-join false Ned is not checked, and
		// with check-every-player Evy is held but not welcomed.
		Main.plugin.getConfig().set("check-on-join", false);
		run("join Ned");
		printed("CONSOLE ran: say hi Ned");
		Main.plugin.getConfig().set("check-every-player", true);
		run("join Evy", "move Evy");
		printed("teleport Evy back");
		for (String name : new String[] { "Jo", "Al", "Ned", "Evy" })
		{
			notPrinted(welcome(name));
		}
	}

	@Test
	void everyXJoinsIsCountedAndSaved() throws Exception
	{
		// With 2, Xena's first join is not checked and her second is; the count of 2 is saved and
		// read back after a restart.
		configure("check-every-x-joins", 2);
		run("join Xena", "quit Xena");
		notPrinted(welcome("Xena"));
		run("join Xena");
		printed(welcome("Xena"));
		restart();
		assertEquals(2, Main.getJoins().getInt("Xena"));
		configure("check-every-x-joins", 0);
	}

	@Test
	void everyRestrictionHasItsKey() throws Exception
	{
		// /login passes while under check; each action below is blocked until its key is set
		// false.
		run("join Rex", "cmd Rex /login");
		printed("passed PlayerCommandPreprocessEvent of Rex");
		String[][] cases = { { "move Rex", "teleport Rex back", "block-movement-while-checking" },
				{ "chat Rex hi", "cancelled AsyncPlayerChatEvent of Rex", "block-chat-while-checking" },
				{ "cmd Rex /spawn", "cancelled PlayerCommandPreprocessEvent of Rex", "block-commands-while-checking" },
				{ "interact Rex", "cancelled PlayerInteractEvent of Rex", "block-interact-while-checking" },
				{ "target Rex", "cancelled EntityTargetEvent of Rex", "block-mob-aggro-while-checking" },
				{ "drop Rex", "cancelled PlayerDropItemEvent of Rex", "block-item-drop-while-checking" },
				{ "inventory Rex", "cancelled InventoryOpenEvent of Rex", "block-inventory-while-checking" },
				{ "attack Rex", "cancelled EntityDamageByEntityEvent of Rex", "block-attacking-while-checking" } };
		for (String[] test : cases)
		{
			run(test[0]);
			printed(test[1]);
			Main.plugin.getConfig().set(test[2], false);
			server.log.clear();
			run(test[0]);
			notPrinted(test[1]);
		}
	}

	@Test
	void commandChecksOnlyHoldsThoseCheckedByCommand() throws Exception
	{
		// Joe, checked on join, moves freely, while Cid, checked by command, is held.
		Main.plugin.getConfig().set("restrict-command-checks-only", true);
		run("join Joe", "perm Cid eflame.bypass.join", "join Cid", "secure check Cid", "move Joe", "move Cid");
		notPrinted("teleport Joe back");
		printed("teleport Cid back");
	}

	@Test
	void quittingDuringACommandCheckIsPunished() throws Exception
	{
		// The first check queues the offline Cy, and bypass.join keeps the join from checking, so
		// the second check starts one. Quitting then runs the leave command and the default ban,
		// and clears the queue and lista.
		run("secure check Cy", "perm Cy eflame.bypass.join", "join Cy", "secure check Cy", "quit Cy");
		printed("CONSOLE ran: say bye Cy", "CONSOLE ran: ban Cy Left during a check.");
		assertEquals(false, Main.getQueue().isSet("Cy") || Main.lista.contains("Cy"));
	}

	@Test
	void otherPluginsCanAskForChecks() throws Exception
	{
		run("perm Api eflame.bypass.join", "join Api", "perm Apo eflame.bypass.join", "join Apo");
		// With false the player is held without the welcome; with true the welcome is sent.
		API.sendCheckRequest(server.getPlayerExact("Api"), false);
		API.sendCheckRequest(server.getPlayerExact("Apo"), true);
		run("move Api");
		printed("teleport Api back", welcome("Apo"));
		notPrinted(welcome("Api"));
	}
}
