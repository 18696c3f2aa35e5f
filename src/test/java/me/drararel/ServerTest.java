/*
 * Shared harness: one static server for each test class, a fresh plugin folder on every start, and
 * helpers that run console lines and wait for log lines.
 */
package me.drararel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterAll;

// Runs the stand-in server in process, in surefire's working folder target/work, with the plugin from target/classes.
abstract class ServerTest
{
	static Server server;

	// starts a server on a new plugins/Secure that holds these lines of config.yml, if any
	static void start(String... config) throws Exception
	{
		stop();
		if (new File("plugins").exists())
		{
			// Sorted in reverse so that files are deleted before the folders that hold them.
			Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		}
		new File("plugins/Secure").mkdirs();
		// With no lines, no config.yml is written and saveDefaultConfig supplies the defaults.
		if (config.length > 0)
		{
			Files.write(Path.of("plugins/Secure/config.yml"), Arrays.asList(config));
		}
		restart();
	}

	static void restart() throws Exception
	{
		stop();
		server = new Server();
		server.start();
	}

	// changes config.yml as a user would and reloads it
	static void configure(String key, Object value) throws Exception
	{
		Main.plugin.getConfig().set(key, value);
		// Saved to the file so that secure reload, which reads config.yml again, keeps the change.
		Main.plugin.getConfig().save(new File("plugins/Secure/config.yml"));
		run("secure reload");
	}

	static void run(String... lines) throws Exception
	{
		for (String line : lines)
		{
			server.run(line);
		}
	}

	static void await(List<String> log, String line) throws InterruptedException
	{
		// Polls up to 100 times at 50 ms, five seconds in all.
		for (int i = 0; i < 100 && !log.contains(line); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(log.contains(line), line);
	}

	static void printed(String... lines) throws InterruptedException
	{
		for (String line : lines)
		{
			await(server.log, line);
		}
	}

	static void notPrinted(String line)
	{
		// Checks at once without waiting, so callers sleep first when the line could arrive late.
		assertFalse(server.log.contains(line), line);
	}

	static String welcome(String name)
	{
		return "to " + name + ": \u00a7cYou were selected for a cheat check, " + name + ".";
	}

	@AfterAll
	static void stop()
	{
		if (server != null)
		{
			server.stop();
			server = null;
		}
	}
}
