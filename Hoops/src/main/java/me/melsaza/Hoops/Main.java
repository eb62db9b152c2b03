package me.melsaza.Hoops;

import me.melsaza.Hoops.Listeners.PlayerDamage;
import me.melsaza.Hoops.Listeners.Shoot;
import me.melsaza.Hoops.commands.CommandManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		SettingsManager.getInstance().setup(this);
		ArenaManager.getInstance().setupArenas();
		// Shoot first, so that PlayerDamage's inventory click block is the one that holds.
		getServer().getPluginManager().registerEvents(new Shoot(), this);
		getServer().getPluginManager().registerEvents(new PlayerDamage(), this);
		getCommand("h").setExecutor(new CommandManager());
	}
}
