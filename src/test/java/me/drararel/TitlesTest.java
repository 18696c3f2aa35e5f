/*
 * Starts the plugin under each Minecraft version reported through bukkit.version and checks how
 * the title is shown: not at all before 1.8, by /title through 1.10.2, and through the API after
 * that.
 */
package me.drararel;

import org.junit.jupiter.api.Test;

class TitlesTest extends ServerTest
{
	@Test
	void titlesFollowTheServerVersion() throws Exception
	{
		String[][] titles = { { "1.7.10", "[Secure] \u00a7aTitles need Minecraft 1.8 or newer; they are turned off." },
				{ "1.8.8", "CONSOLE ran: title T1 times 2 100 2" }, { "1.9.4", "CONSOLE ran: title T2 times 2 100 2" },
				{ "1.10.2", "CONSOLE ran: title T3 title {\"text\":\"\u00a7cCheat check\"}" },
				{ "1.11", "title to T4: \u00a7cCheat check / \u00a77Read the chat (10, 70, 20 ticks)" },
				{ "1.11.2", "title to T5: \u00a7cCheat check / \u00a77Read the chat (2, 100, 2 ticks)" },
				{ "1.12.2", "title to T6: \u00a7cCheat check / \u00a77Read the chat (2, 100, 2 ticks)" } };
		for (int i = 0; i < titles.length; i++)
		{
			System.setProperty("bukkit.version", titles[i][0] + "-R0.1-SNAPSHOT");
			start();
			run("join T" + i);
			printed(welcome("T" + i), titles[i][1]);
			// T0, on 1.7.10, must never get an API title.
			notPrinted("title to T0: \u00a7cCheat check / \u00a77Read the chat (2, 100, 2 ticks)");
		}
	}
}
