/*
 * Drives /secure from the console, and from a player without eflame.admin, through every branch of
 * Commands. check-on-join false leaves only command checks, and max-checks-per-session 1 lets the
 * limit be reached.
 */
package me.drararel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest
{
	@BeforeAll
	static void startServer() throws Exception
	{
		start("check-on-join: false", "max-checks-per-session: 1");
	}

	@Test
	void helpNeedsThePermission() throws Exception
	{
		// "secure" alone shows help, "what" is unknown, and Pat lacks eflame.admin.
		run("secure", "secure what", "join Pat", "cmd Pat /secure help");
		printed("\u00a78---- \u00a7cSecure \u00a771.0 \u00a78----", "\u00a7c/secure info \u00a77- version and licence",
				"\u00a7cUnknown subcommand, see /secure help.", "to Pat: \u00a7cYou do not have permission to do that.");
	}

	@Test
	void checkTakesEachBranch() throws Exception
	{
		// The first check of the offline Off queues it and the second finds it queued; joining
		// then starts its check.
		run("secure check Off", "secure check Off", "join Off");
		printed("\u00a7eOff is offline and will be checked on their next join.", "\u00a7cOff is already queued for a check.", welcome("Off"));
		run("join Max", "secure check Max", "secure check Max", "perm By eflame.bypass.all", "join By", "secure check By");
		printed("\u00a7aStarted a check on Max.", welcome("Max"), "\u00a7cMax is already being checked.", "\u00a7cBy may not be checked.");
		// Max has already used its one check of the session.
		run("secure stop Max", "secure check Max");
		printed("\u00a7cMax has had the most checks allowed in one session.");
	}

	@Test
	void stopTakesEachBranch() throws Exception
	{
		run("join Sam", "secure check Sam", "secure stop Sam", "secure stop Sam", "move Sam");
		printed("to Sam: \u00a7aA member of staff stopped your check, you can play again.", "\u00a7aStopped the check on Sam.",
				"\u00a7cSam is not being checked.", "passed PlayerMoveEvent of Sam");
		// Gone is offline, so check queues it, the first stop unqueues it and the second finds it
		// nowhere.
		run("secure check Gone", "secure stop Gone", "secure stop Gone");
		printed("\u00a7aGone was taken off the check queue.", "\u00a7cGone is neither online nor queued.");
	}

	@Test
	void reloadReadsTheFilesAgain() throws Exception
	{
		// Both appended lines take effect only after secure reload.
		Files.write(Path.of("plugins/Secure/welcome.txt"), List.of("&7Hello %player%"), StandardOpenOption.APPEND);
		Files.write(Path.of("plugins/Secure/messages.yml"), List.of("reloaded: 'Reloaded!'"), StandardOpenOption.APPEND);
		run("secure reload", "join Rae", "secure check Rae");
		printed("Reloaded!", "to Rae: \u00a77Hello Rae");
		configure("command-check", false);
		run("secure check Rae");
		printed("\u00a7cChecks by command are turned off in config.yml.");
		configure("command-check", true);
	}

	@Test
	void infoTellsTheVersion() throws Exception
	{
		run("secure info");
		// The licence line ends empty because no user name was read.
		printed("\u00a77Version: \u00a7c1.0", "\u00a77Licensed to: \u00a7c", "\u00a7aThis is the latest version.");
		// the member page that gives the name, served here with a title and without one
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler()
		{
			@Override
			protected URLConnection openConnection(URL url)
			{
				return new URLConnection(url)
				{
					@Override
					public void connect()
					{
					}

					@Override
					public InputStream getInputStream()
					{
						// A path ending in /1 gets a page titled "Bob | Members"; any other gets a
						// page with no title, which gives an empty name.
						return new ByteArrayInputStream((url.getPath().endsWith("/1") ? "<title>Bob | Members</title>" : "Not found").getBytes());
					}
				};
			}
		});
		// The factory can be set only once per JVM, and it returns null for other protocols so
		// their default handlers stay.
		assertEquals("Bob", Functions.getUsernameById("1"));
		assertEquals("", Functions.getUsernameById("2"));
	}
}
