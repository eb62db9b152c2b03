/*
 * Runs one two-team basketball match in a Bukkit arena. The constructor reads spawn points from
 * the arena's config section and builds a sidebar scoreboard. addPlayer saves each joiner's
 * inventory and location, puts them on the smaller team and dresses them, and enough joins trigger
 * start. start runs a once-per-second countdown that drops the ball and hands off to timer, which
 * counts the match down and calls stop. addRed and addGreen add two points and re-drop the ball,
 * while stop clears dropped items and restores every player through removePlayer.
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
	private int id;
	private int task;
	private int task1;
	private boolean started = false;
	/**
	 * True only while the start countdown runs, so further joins do not schedule a second
	 * countdown.
	 */
	private boolean cd = false;
	private Location redspawn;
	private Location greenspawn;
	private Location ballspawn;
	private Location lobbyspawn;
	public Location hoopgreenspawn;
	public Location hoopredspawn;
	/**
	 * Static, so one list serves every Arena instance; msg, getData, getTeamWithLessPlayers and
	 * the four-player start check all read it.
	 */
	public static ArrayList<PlayerData> players = new ArrayList<PlayerData>();
	private ArrayList<String> playerNames = new ArrayList<String>();
	private ArrayList<Player> arenaPlayers = new ArrayList<Player>();
	private Scoreboard sb;
	private Objective o;
	private Score red;
	private Score green;
	private Random rnd = new Random();
	public int countdown = 20;
	/**
	 * Static match length in seconds, shared by all arenas, and set back to 300 only when it
	 * reaches zero.
	 */
	public static int timer = 300;

	public Arena(int id){
		this.id = id;
		ConfigurationSection conf = SettingsManager.getInstance().get(id+"");
		this.redspawn = getLocation(conf.getConfigurationSection("redspawn"));
		this.greenspawn = getLocation(conf.getConfigurationSection("greenspawn"));
		this.ballspawn = getLocation(conf.getConfigurationSection("ballspawn"));
		this.lobbyspawn = getLocation(conf.getConfigurationSection("lobbyspawn"));
		this.hoopredspawn = getLocation(conf.getConfigurationSection("hoopredspawn"));
		this.hoopgreenspawn = getLocation(conf.getConfigurationSection("hoopgreenspawn"));
		
		this.sb = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		// With "dummy" criteria the scores change only through setScore calls such as those in
		// addRed, addGreen and stop.
		this.o = sb.registerNewObjective("Team Scores", "dummy");
		// Sidebar rows are keyed by offline-player entries whose names carry a color code, so the
		// two rows read Red and Green.
		this.red = o.getScore(Bukkit.getServer().getOfflinePlayer(ChatColor.RED + "Red"));
		this.green = o.getScore(Bukkit.getServer().getOfflinePlayer(ChatColor.GREEN + "Green"));
		this.red.setScore(0);
		this.green.setScore(0);
		this.o.setDisplaySlot(DisplaySlot.SIDEBAR);
		this.o.setDisplayName("Scores");

	}
	
	/**
	 * Reads world, x, y and z keys only, so yaw and pitch stay 0.
	 */
	private Location getLocation(ConfigurationSection path){
		return new Location(Bukkit.getServer().getWorld(path.getString("world")), path.getDouble("x"), path.getDouble("y"), path.getDouble("z"));
	}
	public int getID(){
		return id;
	}

	public boolean isStarted(){
		return started;
	}
	public void setStarted(boolean started){
		this.started = started;	
	}


	/**
	 * Credits red with two points, announces the totals, sends everyone back to their team spawn
	 * and drops a new ball four blocks above the green spawn, scattered by dropItemNaturally.
	 */
	public void addRed(Player p){
		World w = ballspawn.getWorld();
		ItemStack ball = new ItemStack(Material.SNOW_BALL, 1);
		ItemMeta ballim = ball.getItemMeta();
		ballim.setDisplayName(ChatColor.GOLD + "Basket" + ChatColor.BLACK + "Ball");
		ArrayList<String> lore = new ArrayList<String>();
			lore.add(ChatColor.GREEN + "This is a BasketBall!");
		ballim.setLore(lore);
		ball.setItemMeta(ballim);
		
		red.setScore(red.getScore() + 2);
		msg("2 points red team!");
		msg("Scored by " + p.getName());
		msg("Red: " + red.getScore());
		msg("Green: " + green.getScore());
		Location ballDrop = new Location(greenspawn.getWorld(), greenspawn.getX(), greenspawn.getY() + 4, greenspawn.getZ());
		// nextInt(14) yields 0 to 13, and three of those values upgrade the ball, a 3 in 14
		// chance; rand 8, for example, gives the enchanted SpecialBall.
		int rand = rnd.nextInt(14);
		if (rand == 2 || rand == 12 || rand == 8){
			ballim.setDisplayName(ChatColor.BLACK + "Special" + ChatColor.GOLD + "Ball");
			ballim.addEnchant(Enchantment.KNOCKBACK, 1, false);
			ballim.addEnchant(Enchantment.FIRE_ASPECT, 1, false);
			lore.clear();
				lore.add(ChatColor.GREEN + "This is a SpecialBall!");
			ballim.setLore(lore);
			// The edited meta reaches the stack only through another setItemMeta call.
			ball.setItemMeta(ballim);
		}
		for (Player p1 : arenaPlayers){
			p1.teleport(getSpawn(getData(p1).getTeam()));
		}
		w.dropItemNaturally(ballDrop, ball);
	}
	/**
	 * Mirrors addRed for green, but drops the ball above the red spawn.
	 */
	public void addGreen(Player p){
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
		Location ballDrop = new Location(redspawn.getWorld(), redspawn.getX(), redspawn.getY() + 4, redspawn.getZ());
		int rand = rnd.nextInt(14);
		if (rand == 2 || rand == 12 || rand == 8){
			ballim.setDisplayName(ChatColor.BLACK + "Special" + ChatColor.GOLD + "Ball");
			ballim.addEnchant(Enchantment.KNOCKBACK, 1, false);
			ballim.addEnchant(Enchantment.FIRE_ASPECT, 1, false);
			lore.clear();
				lore.add(ChatColor.GREEN + "This is a SpecialBall!");
			ballim.setLore(lore);
			ball.setItemMeta(ballim);
		}
		for (Player p1 : arenaPlayers){
			p1.teleport(getSpawn(getData(p1).getTeam()));
		}
		w.dropItemNaturally(ballDrop, ball);
	}

	/**
	 * Returns null for any team other than RED or GREEN.
	 */
	public Location getSpawn(Team team){
		switch(team){
		case RED : return redspawn;
		case GREEN : return greenspawn;
		default: 
		}
		return null;
	}

	public Team getTeam(Player p){
		return getData(p).getTeam();
	}

	public void addPlayer(Player p){
		// The team comes from the counts in the static list before this entry is added; the saved
		// contents, armor and location are what removePlayer restores.
		players.add(new PlayerData(p.getName(), getTeamWithLessPlayers(), p.getInventory().getContents(), p.getInventory().getArmorContents(), p.getLocation(), getID()));
		playerNames.add(p.getName());
		arenaPlayers.add(p);
		PlayerDamage.players.add(new PlayerData(p.getName(), getTeamWithLessPlayers(), p.getInventory().getContents(), p.getInventory().getArmorContents(), p.getLocation(), getID()));
		p.getInventory().clear();
		
		// The wool color is looked up by the team's enum name, so each team name must also be a
		// DyeColor constant, such as RED or GREEN.
		p.getInventory().setHelmet(new Wool(DyeColor.valueOf(getData(p).getTeam().toString())).toItemStack(1));
		
		p.teleport(lobbyspawn);
		
		ItemStack red = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta meta = (LeatherArmorMeta)red.getItemMeta();
		meta.setColor(Color.RED);
		red.setItemMeta(meta);
		
		ItemStack green = new ItemStack(Material.LEATHER_CHESTPLATE);
		LeatherArmorMeta meta1 = (LeatherArmorMeta)green.getItemMeta();
		meta1.setColor(Color.LIME);
		green.setItemMeta(meta1);
		
		PlayerInventory pin = p.getInventory();
		if (getData(p).getTeam().toString().equalsIgnoreCase("red")){
			pin.setChestplate(red);
		}
		if (getData(p).getTeam().toString().equalsIgnoreCase("green")){
			pin.setChestplate(green);
		}
	
		if (p.getFoodLevel() < 20){
			p.setFoodLevel(20);	
		}
		
		p.setGameMode(GameMode.ADVENTURE);
		p.setFlying(false);
		MessageManager.getInstance().info(p, "You have joined arena " + getID());
		msg(p.getName() + " has joined the game!");
		p.setScoreboard(sb);
		// Because players is static, the count of four includes players listed by every arena.
		if(players.size() >= 4 && cd == false){
			start();
		}
	}

	/**
	 * Expects the player to be listed, since getData returns null for anyone it cannot find by
	 * name.
	 */
	public void removePlayer(Player p){
		PlayerData pd = getData(p);
        p.getInventory().clear();
        for(ItemStack i : pd.getContents())
            if(i != null)
                p.getInventory().addItem(i);
        p.teleport(pd.getLocation());
        players.remove(pd);
        playerNames.remove(p.getName());
        arenaPlayers.remove(p);
        // Clears PlayerDamage.players1 and resets PlayerDamage.points as a whole, not just the
        // entries for this player.
        PlayerDamage.players1.clear();
        p.setGameMode(GameMode.SURVIVAL);
        PlayerInventory i = p.getInventory();
        ItemStack air = new ItemStack(Material.AIR);
        i.setHelmet(air);
        p.getInventory().setArmorContents(pd.getArmorContents());
        PlayerDamage.points = 0;
        p.setLevel(0);
        // A fresh scoreboard detaches the player from the arena sidebar.
        p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
	}


	/**
	 * Runs every 20 ticks with no initial delay; the first run takes countdown from 20 to 19.
	 */
	public void start(){
		PlayerDamage.players1.clear();
    	cd = true;
    	countdown = 20;
    	msg("Game starting in 20 seconds!");
    	task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(SettingsManager.getInstance().getPlugin(), new Runnable(){
    		public void run() {
    		countdown--;
    		for (Player p : arenaPlayers){
    			p.setLevel(countdown);
    		}
    		// Announcements fall at 15, at 10 and at each second from 5 down to 1, with a click
    		// sound on the last five.
    		if (countdown == 15){
    			msg("Game starting in 15 seconds!");
    		}
    		if (countdown == 10) {
    			msg("Game starting in 10 seconds!");
    		}
    		if (countdown <= 5 && countdown > 0) {
    			msg("Game starting in " + countdown + " seconds!");
    			for (Player p : arenaPlayers){
                	p.playSound(p.getLocation(), Sound.CLICK, 135, 135);
                }
    		}
    		// At zero the match begins: players go to team spawns and the ball drops two blocks
    		// above ballspawn without the random scatter of dropItemNaturally.
    		if (countdown == 0) {
    			started = true;
    			cd = false;
    			msg("Go!");
    		
    			World w = ballspawn.getWorld();
    			ItemStack ball = new ItemStack(Material.SNOW_BALL, 1);
    			ItemMeta ballim = ball.getItemMeta();
    			ballim.setDisplayName(ChatColor.GOLD + "Basket" + ChatColor.BLACK + "Ball");
    			ArrayList<String> lore = new ArrayList<String>();
    				lore.add(ChatColor.GREEN + "This is a BasketBall!");
    			ballim.setLore(lore);
    			ball.setItemMeta(ballim);
    			for (Player p : arenaPlayers){
    				p.teleport(getSpawn(getData(p).getTeam()));
    			}
    			Location ballDrop = new Location(ballspawn.getWorld(), ballspawn.getX(), ballspawn.getY() + 2, ballspawn.getZ());
    			w.dropItem(ballDrop, ball);
    			for (Player p : arenaPlayers){
                	p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 135, 135);
                }
    			// The match timer is scheduled before this countdown task cancels itself.
    			timer();
    			Bukkit.getScheduler().cancelTask(task);
    		}
    		}
    		}, 0, 20);
	}
	/**
	 * Counts the static timer down once per second and announces each minute mark; 240 prints "4
	 * Minutes Left!", and at 0 the same check also prints "0 Minutes Left!" before FINISH.
	 */
	public void timer(){
    	msg("5 Minutes Left!");
    	task1 = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(SettingsManager.getInstance().getPlugin(), new Runnable(){
    		public void run() {
    			timer--;
    			for (Player p : arenaPlayers){
    				p.setLevel(timer);
    			}
    			if (timer % 60 == 0){
    				msg(timer/60 + " Minutes Left!");
    			}
    			if (timer == 0){
    				msg("FINISH!");
    				// Reset before stop so the next match starts again from 300.
    				timer = 300;
    				// Exactly one of the three branches applies, because the two scores are
    				// compared as equal, red greater or green greater.
    				if (red.getScore() == green.getScore()){
    					msg(ChatColor.BLACK + "TIE" + ChatColor.GOLD + "-" + ChatColor.WHITE + "GAME!");
    				} else if (red.getScore() > green.getScore()){
    					msg(ChatColor.RED + "RED TEAM WINS!");
    				} else if (green.getScore() > red.getScore()){
    					msg(ChatColor.GREEN + "GREEN TEAM WINS!");
    				}
    				// Loops over every online player on the server, not only this arena's players.
    				for (Player p : Bukkit.getOnlinePlayers()){
    					p.getActivePotionEffects().clear();
    					p.setLevel(0);
    				}
    				stop();
    				Bukkit.getScheduler().cancelTask(task1);
    			}
    		}
    	}, 0, 20);
	}
	/**
	 * Resolves each listed name to an online player; since the list is static, players listed by
	 * any arena receive the message.
	 */
	private void msg(String msg){
    	for(PlayerData pd : players){
    		Player p = Bukkit.getServer().getPlayer(pd.getPlayerName());
    		MessageManager.getInstance().info(p, msg);
    	}
    }
	/**
	 * Ties go to red: two red against two green gives RED, three red against two green gives
	 * GREEN; any team other than RED counts toward green.
	 */
	private Team getTeamWithLessPlayers(){
		int red = 0;
		int green = 0;
		for(PlayerData pd : players)
			if(pd.getTeam() == Team.RED)
				red++;
			else
				green++;
		if(red > green)
			return Team.GREEN;
		return Team.RED;
	}
	public boolean containsPlayer(Player p){
		if(getData(p) != null)
			return true;
		return false;
	}
	/**
	 * Returns the first entry whose name matches, ignoring case.
	 */
	private PlayerData getData(Player p){
		for(PlayerData pd : players)
			if(pd.getPlayerName().equalsIgnoreCase(p.getName()))
				return pd;
		return null;
	}
	public void stop(){
		  // Removes every dropped item in the world named "world", wherever it lies relative to
		  // the arena.
		  World world = Bukkit.getServer().getWorld("world");
		  List<Entity> entList = world.getEntities();
		  for(Entity current : entList) {
		      if (current instanceof Item) {
		          current.remove();
		      }
		  }
		red.setScore(0);
		green.setScore(0);
		// Iterates over a copy, because removePlayer removes each player from arenaPlayers during
		// the loop.
		for (Player p : new ArrayList<Player>(arenaPlayers)){
			removePlayer(p);
			PlayerDamage.freeze.clear();
			started = false;
			cd = false;
		}
		// Cancelling both task ids ends whichever countdown or match timer is still scheduled when
		// stop is called.
		Bukkit.getScheduler().cancelTask(task);
		Bukkit.getScheduler().cancelTask(task1);
	}
}
