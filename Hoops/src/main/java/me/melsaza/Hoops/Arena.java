/*
 * Runs one basketball match on a Minecraft server: an Arena reads its team, ball, lobby and hoop
 * locations from the config section named by its id and keeps a sidebar scoreboard with red and
 * green totals. addPlayer records each joiner's items and location, assigns the smaller team,
 * equips them and sends them to the lobby. Once the shared player list holds at least four entries
 * and no countdown is running, start begins a once-a-second countdown that drops the first ball
 * and hands over to timer. Baskets call addRed or addGreen, which add two points and respawn the
 * ball. When timer reaches zero it announces the result and calls stop, which removes each player
 * through removePlayer and cancels both scheduled tasks.
 */
package me.melsaza.Hoops;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.melsaza.Hoops.ArenaManager.Team;
import me.melsaza.Hoops.Listeners.PlayerDamage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.material.Wool;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class Arena {

	// Variables

	private int id, task, task1;
	private boolean started = false;
	/**
	 * True only while the start countdown runs; addPlayer checks it so that later joiners do not
	 * schedule a second countdown.
	 */
	private boolean cd = false;
	private Location redspawn, greenspawn, ballspawn,lobbyspawn;
	public Location hoopgreenspawn, hoopredspawn;
	/**
	 * Static, so one list is shared by every Arena instance; getData, msg and
	 * getTeamWithLessPlayers all search it, and the start check in addPlayer counts it.
	 */
	public static ArrayList<PlayerData> players = new ArrayList<PlayerData>();
	private ArrayList<String> playerNames = new ArrayList<String>();
	private ArrayList<Player> arenaPlayers = new ArrayList<>();
	/**
	 * Spectators in this list are shown again to arena players when someone is removed, and the
	 * list is emptied there.
	 */
	private ArrayList<Player> spec = new ArrayList<>();
	private Scoreboard sb;
	private Objective o;
	private Score red,green;
	private Random rnd = new Random();
	/**
	 * Seconds left before the match begins; start resets it to 20.
	 */
	public int countdown = 20;
	/**
	 * Static seconds left in the match, shown as each player's level; timer resets it to 300,
	 * which is five minutes.
	 */
	public static int timer = 300;

	// Constructor
    
	public Arena(int id) {
		this.id = id;
		// The config section is keyed by the arena id as a string, e.g. id 3 reads section "3";
		// each of the six location sections read below needs world, x, y and z.
		ConfigurationSection conf = SettingsManager.getInstance().get("" + id);
		this.redspawn = getLocation(conf.getConfigurationSection("redspawn"));
		this.greenspawn = getLocation(conf.getConfigurationSection("greenspawn"));
		this.ballspawn = getLocation(conf.getConfigurationSection("ballspawn"));
		this.lobbyspawn = getLocation(conf.getConfigurationSection("lobbyspawn"));
		this.hoopredspawn = getLocation(conf.getConfigurationSection("hoopredspawn"));
		this.hoopgreenspawn = getLocation(conf.getConfigurationSection("hoopgreenspawn"));
		sb = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		o = sb.registerNewObjective("Team Scores", "dummy");
		// Team scores are entries on a dummy objective keyed by coloured offline-player names, so
		// the sidebar shows a "Red" line and a "Green" line.
		red = o.getScore(Bukkit.getServer().getOfflinePlayer(ChatColor.RED + "Red"));
		green = o.getScore(Bukkit.getServer().getOfflinePlayer(ChatColor.GREEN + "Green"));
		red.setScore(0);
		green.setScore(0);
		o.setDisplayName("Scores");
		o.setDisplaySlot(DisplaySlot.SIDEBAR);

	}

	// Get an arena location

	private Location getLocation(ConfigurationSection path) {
		// The x, y, z and the world are used to retrieve the location from the config
		// Using built in methods to convert a path from the configuration to a Location
		return new Location(Bukkit.getServer().getWorld(path.getString("world")), path.getDouble("x"),
				path.getDouble("y"), path.getDouble("z"));
	}

	public int getID() {
		return this.id;
	}

	public boolean isStarted() {
		return this.started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}


	// When red scores a point
	
	@SuppressWarnings("deprecation")
    public void addRed(Player p) {
		World w = ballspawn.getWorld();
		ItemStack ball = new ItemStack(Material.SNOW_BALL, 1);
		ItemMeta ballim = ball.getItemMeta();
		ballim.setDisplayName(ChatColor.GOLD + "Basket" + ChatColor.BLACK + "Ball");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.GREEN + "This is a BasketBall!");
		ballim.setLore(lore);
		ball.setItemMeta(ballim);
		// Each basket is worth two points, and the new total is announced right away.
		red.setScore(red.getScore() + 2);
		msg("2 points red team!");
		msg("Scored by " + p.getName());
		msg("Red: " + red.getScore());
		msg("Green: " + green.getScore());
		// The next ball drops four blocks above the green spawn, which is the side that conceded.
		Location ballDrop = new Location(greenspawn.getWorld(), greenspawn.getX(), greenspawn.getY() + 4, greenspawn.getZ());
		// nextInt(14) returns 0 to 13 and three of those values match, so about 3 in 14 baskets
		// (roughly 21%) produce a special ball with knockback and fire aspect.
		int rand = rnd.nextInt(14);
		if (rand == 2 || rand == 12 || rand == 8) {
			ballim.setDisplayName(ChatColor.BLACK + "Special" + ChatColor.GOLD + "Ball");
			ballim.addEnchant(Enchantment.KNOCKBACK, 1, false);
			ballim.addEnchant(Enchantment.FIRE_ASPECT, 1, false);
			lore.clear();
			lore.add(ChatColor.GREEN + "This is a SpecialBall!");
			ballim.setLore(lore);
			// The meta was already applied above and then changed, so it has to be set on the
			// stack again for the special name, enchantments and lore to show.
			ball.setItemMeta(ballim);
		}
		// Every arena player goes back to their own team spawn before the ball drops, which resets
		// positions for the restart.
		for (Player p1 : arenaPlayers) {
			p1.teleport(this.getSpawn(this.getData(p1).getTeam()));
		}
		// dropItemNaturally adds a small random offset to the drop point, unlike the plain
		// dropItem used for the opening ball.
		w.dropItemNaturally(ballDrop, ball);
	}


	// When green scores a point

	@SuppressWarnings("deprecation")
    public void addGreen(Player p) {
		World w = ballspawn.getWorld();
		ItemStack ball = new ItemStack(Material.SNOW_BALL, 1);
		ItemMeta ballim = ball.getItemMeta();
		ballim.setDisplayName(ChatColor.GOLD + "Basket" + ChatColor.BLACK + "Ball");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add(ChatColor.GREEN + "This is a BasketBall!");
		ballim.setLore(lore);
		ball.setItemMeta(ballim);
		green.setScore(green.getScore() + 2);
		msg("2 points green team!");
		msg("Scored by " + p.getName());
		msg("Red: " + red.getScore());
		msg("Green: " + green.getScore());
		// Mirror of addRed: a green basket drops the next ball above the red spawn.
		Location ballDrop = new Location(redspawn.getWorld(), redspawn.getX(), redspawn.getY() + 4, redspawn.getZ());
		int rand = rnd.nextInt(14);
		if (rand == 2 || rand == 12 || rand == 8) {
			ballim.setDisplayName(ChatColor.BLACK + "Special" + ChatColor.GOLD + "Ball");
			ballim.addEnchant(Enchantment.KNOCKBACK, 1, false);
			ballim.addEnchant(Enchantment.FIRE_ASPECT, 1, false);
			lore.clear();
			lore.add(ChatColor.GREEN + "This is a SpecialBall!");
			ballim.setLore(lore);
			ball.setItemMeta(ballim);
		}
		for (Player p1 : arenaPlayers) {
			p1.teleport(this.getSpawn(this.getData(p1).getTeam()));
		}
		w.dropItemNaturally(ballDrop, ball);
	}

	// Returns team spawn

	public Location getSpawn(Team team) {
		// Any team other than RED or GREEN yields null.
		switch (team) {
			case RED:
				return redspawn;
			case GREEN:
				return greenspawn;
			default:
				return null;
		}
	}
	
	// Returns player's team

	public Team getTeam(Player p) {
		// getData returns null for a player who is not in the list, so calling this for a
		// non-member throws NullPointerException.
		return this.getData(p).getTeam();
	}	
    
	// Add a player to the arena

	@SuppressWarnings("deprecation")
    public void addPlayer(Player p) {
		// The level bar starts at 20 to match the countdown until start overwrites it.
		p.setLevel(20);
		// The inventory, armour and location are captured before the inventory is cleared below,
		// so removePlayer can restore them.
		players.add(new PlayerData(p.getName(), getTeamWithLessPlayers(), p.getInventory().getContents(),
				p.getInventory().getArmorContents(), p.getLocation(), this.getID()));
		playerNames.add(p.getName());
		arenaPlayers.add(p);
		// PlayerDamage keeps its own entry and Player reference in its shared lists; removePlayer
		// empties both of those lists.
		PlayerDamage.players.add(new PlayerData(p.getName(), getTeamWithLessPlayers(), p.getInventory().getContents(),
				p.getInventory().getArmorContents(), p.getLocation(), this.getID()));
		PlayerDamage.players1.add(p);
		p.getInventory().clear();
		// DyeColor.valueOf takes the team's enum name, so each Team constant must match a DyeColor
		// name (RED and GREEN do), or valueOf throws IllegalArgumentException.
		p.getInventory().setHelmet(new Wool(DyeColor.valueOf(this.getData(p).getTeam().toString())).toItemStack(1));
		p.getInventory().setLeggings(new ItemStack(Material.AIR));
		p.getInventory().setBoots(new ItemStack(Material.AIR));
		p.teleport(lobbyspawn);
		// Red Leather chestplate
		ItemStack red1 = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta meta = (LeatherArmorMeta) red1.getItemMeta();
		meta.setColor(Color.RED);
		meta.addEnchant(Enchantment.DURABILITY, 3, false);
		red1.setItemMeta(meta);
		// Green Leather Chestplate
		ItemStack green1 = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta meta1 = (LeatherArmorMeta) green1.getItemMeta();
		meta1.setColor(Color.LIME);
		meta1.addEnchant(Enchantment.DURABILITY, 3, false);
		green1.setItemMeta(meta1);
		// Stealing Stick
		ItemStack steal = new ItemStack(Material.CARROT_STICK, 1);
		ItemMeta stim = steal.getItemMeta();
		stim.setDisplayName(ChatColor.LIGHT_PURPLE + "The Stealing Stick");
		ArrayList<String> lore1 = new ArrayList<String>();
		lore1.add(ChatColor.DARK_GRAY + "Hit the player with the ball to have a 30% chance to get the ball!");
		stim.setLore(lore1);
		steal.setItemMeta(stim);
		// PlayerInventory
		PlayerInventory pin = p.getInventory();
		//Set the team Armor
		if (this.getData(p).getTeam().toString().equalsIgnoreCase("red")) {
			pin.setChestplate(red1);
		}
		if (this.getData(p).getTeam().toString().equalsIgnoreCase("green")) {
			pin.setChestplate(green1);
		}
		// Sets food
		if (p.getFoodLevel() < 20) {
			p.setFoodLevel(20);
		}
		//Set gamemode...
		p.setGameMode(GameMode.ADVENTURE);
		p.setFlying(false);
		pin.setItem(0, steal);
		MessageManager.getInstance().info(p, "You have joined arena " + getID());
		msg(p.getName() + " has joined the game!");
		p.setScoreboard(sb);
		// This counts the static list, so entries from any arena count toward the four; cd stops a
		// running countdown from being started again.
		if (players.size() >= 4 && cd == false){
				this.start();
		}
	}

	// Remove a player from the arena
	@SuppressWarnings("deprecation")
    public void removePlayer(Player p) {
		// The data is looked up before anything is cleared, because pd holds the saved inventory,
		// armour and location.
		PlayerData pd = this.getData(p);
		p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		p.getInventory().clear();
		p.setGameMode(GameMode.SURVIVAL);
		PlayerInventory i = p.getInventory();
		ItemStack air = new ItemStack(Material.AIR);
		i.setHelmet(air);
		i.setChestplate(air);
		// Every spectator becomes visible again to every player still in arenaPlayers.
		for (Player p1 : arenaPlayers) {
			for (Player p2 : spec) {
				p1.showPlayer(p2);
			}
		}
		// Restore contents
		if (pd.getContents() == null) {
			return;
		}
		// Saved items are added back rather than put into their old slots, so empty slots are
		// skipped and item order can change.
		for (ItemStack item : pd.getContents()) {
			if (item != null) {
				p.getInventory().addItem(item);
			}
		}
		p.getInventory().setArmorContents(pd.getArmorContents());
		p.teleport(pd.getLocation());
		// players.remove relies on pd being the same object that addPlayer stored.
		players.remove(pd);
		playerNames.remove(p.getName());
		arenaPlayers.remove(p);
		spec.clear();
		// These calls empty all shared PlayerDamage state and zero its points, not just the
		// entries for this player.
		PlayerDamage.players1.clear();
		PlayerDamage.players.clear();
		PlayerDamage.points = 0;
		p.setLevel(0);
	}
    
	// Start Game
	public void start() {
		PlayerDamage.players1.clear();
		cd = true;
		countdown = 20;
		msg("Game starting in 20 seconds!");
		// Runs every 20 ticks (about once a second) with no delay. With countdown at 20, the first
		// run shows 19 and the game starts on the run where countdown reaches 0.
		task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(SettingsManager.getInstance().getPlugin(), new Runnable() {
		    @Override
		    public void run() {
		    	countdown--;
		    	for (Player p : arenaPlayers){
		    		p.setLevel(countdown);
		    	}
		    	if (countdown == 15) {
		    		msg("Game starting in 15 seconds!");
		    	}
		    	if (countdown == 10) {
		    		msg("Game starting in 10 seconds!");
		    	}
		    	// Counts 5 down to 1 each get a message and a click sound; 0 falls through to the
		    	// start branch below.
		    	if (countdown <= 5 && countdown > 0) {
		    		msg("Game starting in " + countdown + " seconds!");
		    		for (Player p : arenaPlayers) {
		    			p.playSound(p.getLocation(), Sound.CLICK, 135f, 135f);
		    		}
		    	}
		    	if (countdown == 0) {
		    		started = true;
		    		cd = false;
		    		msg("Go!");
		    		World w = ballspawn.getWorld();
		    		ItemStack ball = new ItemStack(Material.SNOW_BALL,1);
		    		ItemMeta ballim = ball.getItemMeta();
		    		ballim.setDisplayName(ChatColor.GOLD + "Basket" + ChatColor.BLACK + "Ball");
		    		ArrayList<String> lore = new ArrayList<String>();
		    		lore.add(ChatColor.GREEN + "This is a BasketBall!");
		    		ballim.setLore(lore);
		    		ball.setItemMeta(ballim);
		    		for (Player p : arenaPlayers) {
		    			p.teleport(getSpawn(getData(p).getTeam()));
		    		}
		    		// The opening ball drops two blocks above the ball spawn, with no random
		    		// offset.
		    		Location ballDrop = new Location(ballspawn.getWorld(), ballspawn.getX(), ballspawn.getY() + 2, ballspawn.getZ());
		    		w.dropItem(ballDrop, ball);
		    		for (Player p : arenaPlayers) {
		    			p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 135f, 135f);
		    		}
		    		// timer schedules the match clock before this countdown task cancels itself,
		    		// so the two tasks run back to back.
		    		timer();
		    		Bukkit.getScheduler().cancelTask(task);
		    	}
		    }
		}, 0L, 20L);
	}

	// Timer for the game
	
	public void timer() {
		timer = 300;
		msg("5 Minutes Left!");
		task1 = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(SettingsManager.getInstance().getPlugin(), new Runnable() {
		    @Override
		    public void run() {
		    	timer--;
		    	for (Player p : arenaPlayers){
		    		p.setLevel(timer);
		    	}
		    	// Minute warnings fire whenever the remaining seconds are a multiple of 60: 240
		    	// gives "4 Minutes Left!", and so on down to 0, which gives "0 Minutes Left!" just
		    	// before FINISH.
		    	if (timer % 60 == 0) {
		    		msg(timer/60 + " Minutes Left!");
		    	}
		    	if (timer == 0) {
		    		msg("FINISH!");
		    		// Equal scores, including 0 to 0, count as a tie; otherwise the higher total
		    		// wins.
		    		if (red.getScore() == green.getScore()) {
		    			msg(ChatColor.BLACK + "TIE" + ChatColor.GOLD + "-" + ChatColor.WHITE + "GAME!");
		    		}
		    		else if (red.getScore() > green.getScore()){
		    			msg(ChatColor.RED + "RED TEAM WINS!");
		    		}
		    		else if (green.getScore() > red.getScore()){
		    			msg(ChatColor.GREEN + "GREEN TEAM WINS!");
		    			
		    		}
		    		// This resets the level of every online player on the server, not only those
		    		// in the arena.
		    		for (Player p1 : Bukkit.getOnlinePlayers()) {
		    			p1.getActivePotionEffects().clear();
		    			p1.setLevel(0);
		    		}
		    		Bukkit.getScheduler().cancelTask(task1);
		    		// stop runs only after task1 has been cancelled.
		    		stop();
		    	}
		    }
		}, 0L, 20L);
	}

	// Annouce the message to the arena
	
	private void msg(String msg) {
		// Sends to every entry of the static players list, turning each stored name back into an
		// online Player.
		for (PlayerData pd : Arena.players) {
			Player p = Bukkit.getServer().getPlayer(pd.getPlayerName());
			MessageManager.getInstance().info(p, msg);
		}
	}

	// Returns the team with less players
	
	private Team getTeamWithLessPlayers() {
		// Counts across the static list, and any entry that is not RED counts as green.
		int red = 0;
		int green = 0;
		for (PlayerData pd : players) {
			if (pd.getTeam() == Team.RED) {
				red++;
			} else {
				green++;
			}
		}
		// Ties go to red: 1 red and 1 green gives RED, while 2 red and 1 green gives GREEN.
		if (red > green) {
			return Team.GREEN;
		} else {
			return Team.RED;
		}
	}

	// Returns true if the arena contains the player
	
	public boolean containsPlayer(Player p) {
		if (this.getData(p) != null) {
			return true;
		}
		return false;
	}

	// Returns the playerData for a player

	private PlayerData getData(Player p) {
		for (PlayerData pd : players) {
			// Names match without regard to case, and the first match wins.
			if (pd.getPlayerName().equalsIgnoreCase(p.getName())) {
				return pd;
			}
		}
		return null;
	}
	    
	// Stop the arena and clear everything

	@SuppressWarnings("deprecation")
	public void stop() {
		if (arenaPlayers.isEmpty()){
			return;
		}
		// The most recently added arena player decides which world has its dropped items removed.
		Player p2 = arenaPlayers.get(arenaPlayers.size() - 1);
		red.setScore(0);
		green.setScore(0);
		World world = p2.getWorld();
		List<Entity> entList = world.getEntities();
		if (entList.isEmpty()){
			return;
		}
		// Removes every dropped Item entity in that world, not only the balls.
		for (Entity current : entList) {
			if (current instanceof Item) {
				current.remove();
			}
		}
		// Loops over a copy because removePlayer removes each player from arenaPlayers, and
		// changing that list mid-loop would throw ConcurrentModificationException.
		for (Player p : new ArrayList<Player>(arenaPlayers)) {
			removePlayer(p);
			PlayerDamage.freeze.clear();
			started = false;
			cd = false;
		}
		// Both ids are cancelled even if one of the tasks has already ended.
		Bukkit.getScheduler().cancelTask(task);
		Bukkit.getScheduler().cancelTask(task1);
	}

}
