// Stand-in for the Bukkit API, not the real one: only what the plugin calls.
// Sync tasks run on the server's main thread, a tick being 50 ms; async ones on a pool.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;

/**
 * Returned ids only count calls and are tied to no task, unlike Bukkit's, where an id can cancel
 * its task.
 */
public class BukkitScheduler {
	public final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();
	private final ScheduledExecutorService async = Executors.newScheduledThreadPool(4);
	private final AtomicInteger ids = new AtomicInteger();

	private static Runnable reporting(Runnable task) {
		return () -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		};
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		mainThread.schedule(reporting(task), delay * 50, TimeUnit.MILLISECONDS);
		return ids.incrementAndGet();
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return scheduleSyncDelayedTask(plugin, task, 0);
	}

	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		async.scheduleAtFixedRate(reporting(task), delay * 50, Math.max(period, 1) * 50, TimeUnit.MILLISECONDS);
		return ids.incrementAndGet();
	}

	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		async.execute(reporting(task));
	}

	public void shutdown() {
		mainThread.shutdown();
		async.shutdownNow();
	}
}
