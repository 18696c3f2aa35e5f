// Stand-in for a Minecraft server running Bukkit plugins, not the real one: it loads the plugins,
// takes console lines that stand for what players do, and prints what the players are sent.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import fr.xephi.authme.AuthMe;

public class Server {
	// every line printed, for the tests to read
	public final List<String> log = Collections.synchronizedList(new ArrayList<>());
	private final Map<String, Player> players = new ConcurrentHashMap<>();
	private final Map<String, Set<String>> permissions = new ConcurrentHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<JavaPlugin, PluginDescriptionFile> plugins = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Messenger messenger = new Messenger();
	private final Entity mob = () -> "Zombie";
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.trim().isEmpty()) {
				server.run(line.trim());
			}
		}
		server.stop();
		System.exit(0);
	}

	// Loads the stand-in AuthMe when -Dauthme.version is set, each plugin.yml on the class path and
	// each jar in plugins/, then enables them in that order.
	public void start() throws Exception {
		Bukkit.server = this;
		String authMe = System.getProperty("authme.version");
		if (authMe != null) {
			load(AuthMe.class.getClassLoader(), Map.of("name", "AuthMe", "version", authMe,
					"main", AuthMe.class.getName(), "commands", Map.of("login", Map.of())));
		}
		for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			load(getClass().getClassLoader(), url);
		}
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			load(loader, loader.findResource("plugin.yml"));
		}
		// Plugins are enabled in load order here, not sorted by the depend and softdepend lists of
		// plugin.yml as Bukkit does.
		for (Map.Entry<JavaPlugin, PluginDescriptionFile> plugin : plugins.entrySet()) {
			print("[" + plugin.getValue().getName() + "] Enabling " + plugin.getValue().getName() + " v" + plugin.getValue().getVersion());
			call(plugin.getKey()::onEnable);
		}
		print("Done: type join NAME, quit NAME, chat NAME TEXT, cmd NAME /COMMAND, move, interact, drop, inventory, attack, target NAME, perm NAME NODE (before or after join), a console command, or stop");
	}

	private void load(ClassLoader loader, URL pluginYml) throws Exception {
		try (InputStream in = pluginYml.openStream()) {
			load(loader, (Map<?, ?>) new Yaml().load(in));
		}
	}

	private void load(ClassLoader loader, Map<?, ?> yaml) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(yaml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		for (Object name : description.getCommands().keySet()) {
			commands.put(name.toString(), new PluginCommand(name.toString()));
		}
		pluginManager.addPlugin(plugin);
		plugins.put(plugin, description);
	}

	public void stop() {
		for (Map.Entry<JavaPlugin, PluginDescriptionFile> plugin : plugins.entrySet()) {
			print("[" + plugin.getValue().getName() + "] Disabling " + plugin.getValue().getName() + " v" + plugin.getValue().getVersion());
			call(plugin.getKey()::onDisable);
		}
		scheduler.shutdown();
	}

	private static void call(Runnable task) {
		try {
			task.run();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	// Runs one console line on the main thread and waits until it is done.
	public void run(String line) throws Exception {
		scheduler.mainThread.submit(() -> call(() -> handle(line))).get();
	}

	private void handle(String line) {
		String[] words = line.split(" ", 3);
		String verb = words[0];
		List<String> playerVerbs = Arrays.asList("quit", "chat", "cmd", "move", "interact", "drop", "inventory", "attack", "target");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		if (playerVerbs.contains(verb) && player == null) {
			print("no player " + (words.length > 1 ? words[1] : "named") + " is online");
			return;
		}
		String rest = words.length > 2 ? words[2] : "";
		switch (verb) {
		case "join":
			player = new Player(this, words[1]);
			players.put(words[1], player);
			print(words[1] + " joined");
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(words[1]);
			print(words[1] + " left");
			break;
		case "chat":
			// This event is fired on the main thread here, where Bukkit normally fires it from the
			// player's chat thread.
			if (!cancelled(new AsyncPlayerChatEvent(player), player)) {
				print("<" + player.getName() + "> " + rest);
			}
			break;
		case "cmd":
			if (!cancelled(new PlayerCommandPreprocessEvent(player, rest), player)) {
				dispatchCommand(player, rest.startsWith("/") ? rest.substring(1) : rest);
			}
			break;
		case "move":
			cancelled(new PlayerMoveEvent(player, new Location()), player);
			break;
		case "interact":
			cancelled(new PlayerInteractEvent(player), player);
			break;
		case "drop":
			cancelled(new PlayerDropItemEvent(player), player);
			break;
		case "inventory":
			cancelled(new InventoryOpenEvent(player), player);
			break;
		case "attack":
			cancelled(new EntityDamageByEntityEvent(player, mob), player);
			break;
		case "target":
			cancelled(new EntityTargetEvent(mob, player), player);
			break;
		case "perm":
			permissions(words[1]).add(rest);
			break;
		default:
			dispatchCommand(console, line);
		}
	}

	private boolean cancelled(Event event, Player player) {
		pluginManager.callEvent(event);
		boolean cancelled = event instanceof Cancellable && event.isCancelled();
		print((cancelled ? "cancelled " : "passed ") + event.getClass().getSimpleName() + " of " + player.getName());
		return cancelled;
	}

	// Runs a plugin's command through its executor; any other command is printed as run.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// Only the lower-cased name is looked up: no aliases and no check of the command's
		// permission, unlike Bukkit.
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			print(sender.getName() + " ran: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	// a player's permissions, given with perm NAME NODE, online or not
	public Set<String> permissions(String name) {
		return permissions.computeIfAbsent(name, key -> ConcurrentHashMap.newKeySet());
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = players.get(name);
		// An offline name gives a new Player here, where Bukkit gives an offline player that is
		// not a Player.
		return player != null ? player : new Player(this, name);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Messenger getMessenger() {
		return messenger;
	}
}
