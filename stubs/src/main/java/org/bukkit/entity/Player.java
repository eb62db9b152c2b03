// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level;
	private int foodLevel = 20;
	private boolean flying;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();

	public Player(String name, boolean op, Location location) {
		super(location);
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(name, message);
	}

	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** An empty hand holds air. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItemInHand();
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setFlying(boolean flying) {
		// No check is made here, whereas Bukkit throws when flying is turned on for a player who
		// is not allowed to fly.
		this.flying = flying;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/** The stand-in hides nobody, so everyone is already shown. */
	public void showPlayer(Player player) {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Instead of playing a sound, this prints it as a chat line to the player.
		sendMessage("(sound " + sound + ")");
	}

	/** The stand-in has no potion effects. */
	public Collection<Object> getActivePotionEffects() {
		return new ArrayList<Object>();
	}
}
