/*
 * Keeps players in a Hoops arena, and spectators in the static spec list, from dropping items,
 * placing blocks or breaking blocks. Arena players also can't click in inventories and take no
 * fall damage. Any entity hit on an arena player restores that player to 20 health. A player who
 * hits someone holding a snowball, while holding the item with type id 398, tries to steal the
 * ball: 6 of 20 random rolls move it, and a miss takes the item away and gives a new stick back 45
 * ticks later. Steals are announced through msg.
 */
package me.melsaza.Hoops.Listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.melsaza.Hoops.Arena;
import me.melsaza.Hoops.ArenaManager;
import me.melsaza.Hoops.MessageManager;
import me.melsaza.Hoops.PlayerData;
import me.melsaza.Hoops.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerDamage implements Listener {
	public static ArrayList<PlayerData> players = new ArrayList<PlayerData>();
	public static HashMap<Player, String> freeze = new HashMap<Player, String>();
	public static int points;
	public static ArrayList<Player> players1 = new ArrayList<Player>();
	/**
	 * Players in this list are treated like arena players for drops, placing and breaking, but not
	 * for damage or inventory clicks; nothing in this file adds to it.
	 */
	public static ArrayList<Player> spec = new ArrayList<Player>();
	@EventHandler
	public void onPlayerDrop(PlayerDropItemEvent e) {
		// Arena membership is checked first, so the spec check only matters for players who are in
		// no arena.
		if(ArenaManager.getInstance().getArena(e.getPlayer()) != null) {
			e.setCancelled(true);
		} else if(spec.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
	        @EventHandler
		public void onBlockPlace(BlockPlaceEvent e) {
	          if(ArenaManager.getInstance().getArena(e.getPlayer()) != null) {
		     e.setCancelled(true);
		    } else if(spec.contains(e.getPlayer())) {
			e.setCancelled(true);
	               }
	          }
		@EventHandler
		public void onFall(EntityDamageEvent e) {
			if(e.getEntity() instanceof Player) {
			if(ArenaManager.getInstance().getArena((Player)e.getEntity()) != null) {
				// Only fall damage is cancelled here; other causes still reach onDamage and the
				// server.
				if(e.getCause() == EntityDamageEvent.DamageCause.FALL) {
					e.setCancelled(true);
				}
			} 
		}
	}

	        
	        
	        @EventHandler
		public void onDamage(EntityDamageByEntityEvent e) {
			if(e.getEntity() instanceof Player) {
			if(ArenaManager.getInstance().getArena((Player) e.getEntity()) != null) {
				Player p = (Player)e.getEntity();
				// Health is reset before the damager check, so hits from any entity, projectiles
				// included, leave an arena player at full health.
				p.setHealth(20);
				if(!(e.getDamager() instanceof Player)) {
					return;
				}
				Player attacker = (Player)e.getDamager();
				// A fresh ball is built on every hit with the same name and lore Shoot uses, so a
				// stolen ball matches the thrown ones.
				ItemStack ball = new ItemStack(Material.SNOW_BALL, 1);
				ItemMeta ballim = ball.getItemMeta();
				ballim.setDisplayName(ChatColor.GOLD + "Basket" + ChatColor.BLACK + "Ball");
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(ChatColor.GREEN + "This is a BasketBall!");
				ballim.setLore(lore);
				ball.setItemMeta(ballim);
				if(attacker.getItemInHand().getTypeId() == 398) {
					if(p.getInventory().contains(Material.SNOW_BALL)) {
						//Make a chance
						Random rnd = new Random();
						// nextInt(20) gives 0 to 19 and six of those values win, so a steal
						// succeeds 6/20 = 30% of the time, as the stick's lore says; a roll of 13
						// steals, a roll of 4 slips.
						int roll = rnd.nextInt(20);
						if(roll == 5 || roll == 16 || roll == 8 || roll == 19 || roll == 2 || roll == 13) {
							// The victim's snowballs are removed by a console clear command rather
							// than through the inventory API, and the attacker then gets exactly
							// one new ball however many the victim held.
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "clear " + p.getName() + " snowball");
							attacker.getInventory().addItem(ball);
							this.msg(attacker.getName() + " stole the ball from " + p.getName());
						} else {
							MessageManager.getInstance().info(attacker, "Your hand slipped and you did not get the ball!");
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "clear " + attacker.getName() + " 398");
							// Captured as final so the delayed task can still reach the attacker's
							// inventory after this handler has returned.
							final PlayerInventory pin = attacker.getInventory();
							// The replacement stick arrives 45 ticks later, about 2.25 seconds at
							// 20 ticks per second, so a missed steal keeps the attacker from
							// trying again for that long.
							Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(SettingsManager.getInstance().getPlugin(), new Runnable() {
								@Override
								public void run() {
									ItemStack steal = new ItemStack(Material.CARROT_STICK, 1);
									ItemMeta stim = steal.getItemMeta();
									stim.setDisplayName(ChatColor.LIGHT_PURPLE + "The Stealing Stick");
									ArrayList<String> lore1 = new ArrayList<String>();
									lore1.add(ChatColor.DARK_GRAY + "Hit the player with the ball to have a 30% chance to get the ball!");
									stim.setLore(lore1);
									steal.setItemMeta(stim);
									pin.addItem(steal);
								}
							}, 45 );
						}
					}
				}
			}
			}
		}
	        @EventHandler
		public void onBlockBreak(BlockBreakEvent e) {
	          if(ArenaManager.getInstance().getArena(e.getPlayer()) != null) {
		     e.setCancelled(true);
		    } else if(spec.contains(e.getPlayer())) {
			e.setCancelled(true);
	               }
	          }
		@EventHandler
		public void onInventoryClick(InventoryClickEvent e) {
			if(ArenaManager.getInstance().getArena((Player)e.getWhoClicked()) != null) {
				e.setCancelled(true);
			}
		}
		private void msg(String msg) {
			// Arena.players is a static list shared by all arenas, and each entry is looked up by
			// name, so everyone listed there gets the message, not only the attacker's arena.
			for (PlayerData pd : Arena.players) {
				Player p = Bukkit.getServer().getPlayer(pd.getPlayerName());
				MessageManager.getInstance().info(p, msg);
			}
		}
}
