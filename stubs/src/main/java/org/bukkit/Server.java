// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** One world, "world"; plug-ins get the data folder plugins/NAME under the server's folder. */
public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender() {
		public boolean isOp() {
			return true;
		}

		public void sendMessage(String message) {
			print("console", message);
		}
	};

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Prints a chat line, colour codes removed. */
	public void print(String name, String text) {
		out.println("[" + name + "] " + ChatColor.stripColor(text));
	}

	public PrintStream getOut() {
		return out;
	}

	/** Loads each plugin.yml on the class path: its main class, its commands, then onEnable. */
	public void loadPlugins() throws Exception {
		ClassLoader loader = getClass().getClassLoader();
		Enumeration<URL> urls = loader.getResources("plugin.yml");
		while (urls.hasMoreElements()) {
			YamlConfiguration description;
			try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
				description = YamlConfiguration.loadConfiguration(reader);
			}
			String name = description.getString("name");
			Plugin plugin = (Plugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, new File(folder, "plugins/" + name));
			// A plugin.yml without a commands section makes this line fail, while Bukkit treats
			// that section as optional.
			for (String command : description.getConfigurationSection("commands").getKeys(false)) {
				// Each command starts with no executor, so running it before setExecutor fails,
				// whereas Bukkit falls back to the owning plugin's onCommand.
				commands.put(command, new PluginCommand());
			}
			// Each plugin is enabled right after it loads, whereas Bukkit loads every plugin
			// before enabling any.
			plugin.onEnable();
			print("server", "Enabled " + name);
		}
	}

	/** A player comes online at (0.5, 64, 0.5). */
	public Player connect(String name, boolean op) {
		Player player = new Player(name, op, new Location(world, 0.5, 64, 0.5));
		players.put(name, player);
		world.addEntity(player);
		return player;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(name);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** A plug-in command, or the server's own "clear <player> <item>", which takes every stack of that item. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null) {
			return command.execute(sender, words[0], args);
		}
		if (words[0].equals("clear") && args.length == 2 && getPlayer(args[0]) != null && Material.matchMaterial(args[1]) != null) {
			getPlayer(args[0]).getInventory().remove(Material.matchMaterial(args[1]));
			return true;
		}
		sender.sendMessage("Unknown command: " + commandLine);
		return false;
	}
}
