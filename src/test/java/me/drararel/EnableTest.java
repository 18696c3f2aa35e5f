/*
 * Starts the plugin on an empty folder and then on old files, and reads what it wrote.
 */
package me.drararel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest
{
	static List<String> lines(String file) throws Exception
	{
		return Files.readAllLines(Path.of("plugins/Secure", file));
	}

	@Test
	void enableWritesTheDataFiles() throws Exception
	{
		start();
		// No HTTP server answers at the default server-http, so the version check fails.
		printed("[Secure] Enabling Secure v1.0", "[Secure] Could not read the latest version.");
		assertTrue(lines("config.yml").contains("server-http: localhost:5556"));
		assertEquals(28, lines("messages.yml").size());
		assertTrue(lines("messages.yml").contains("bypass: '&c%player% may not be checked.'"));
		assertEquals("&cYou were selected for a cheat check, %player%.", lines("welcome.txt").get(1));
	}

	@Test
	void oldFilesGetTheirMissingEntries() throws Exception
	{
		start("check-on-join: false");
		stop();
		Files.write(Path.of("plugins/Secure/config.yml"), List.of("check-on-join: false"));
		Files.write(Path.of("plugins/Secure/messages.yml"), List.of("bypass: 'custom'"));
		restart();
		// The kept line stays first and the missing keys are appended after it; messages.yml
		// likewise keeps the custom bypass text and is filled back to 28 lines.
		assertEquals(List.of("check-on-join: false", "block-interact-while-checking: true", "block-mob-aggro-while-checking: true",
				"block-attacking-while-checking: true", "commands-when-leaving-during-a-check: ['ban %player% Left during a check.']"), lines("config.yml"));
		assertEquals(28, lines("messages.yml").size());
		assertEquals("bypass: 'custom'", lines("messages.yml").get(0));
	}
}
