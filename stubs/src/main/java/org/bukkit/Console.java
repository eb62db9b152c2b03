// Stand-in for the Bukkit API of a Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.util.Vector;

/** Plays the server's part: loads the plug-ins, then runs one console line at a time (see the README). */
public class Console {
	private final Server server;
	private final World world;

	public Console(Server server) throws Exception {
		this.server = server;
		this.world = server.getWorld("world");
		server.loadPlugins();
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new Server(new File("."), System.out));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.run(line);
		}
	}

	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		if (w[0].equals("connect")) {
			server.connect(w[1], w.length > 2 && w[2].equals("op"));
		} else if (w[0].equals("setblock")) {
			block(w, 1).setType(Material.matchMaterial(w[4]));
		} else if (w[0].equals("items")) {
			for (Entity e : world.getEntities()) {
				if (e instanceof Item) {
					server.getOut().println("item " + ((Item) e).getItemStack() + " at " + e.getLocation());
				}
			}
		} else if (w[0].equals("tick")) {
			server.getScheduler().tick(Integer.parseInt(w[1]));
		} else if (server.getPlayer(w[0]) == null) {
			server.dispatchCommand(server.getConsoleSender(), line);
		} else if (w[1].startsWith("/")) {
			server.getPlayer(w[0]).performCommand(line.substring(line.indexOf('/') + 1));
		} else {
			act(server.getPlayer(w[0]), w);
		}
	}

	private Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private double d(String[] w, int i) {
		return Double.parseDouble(w[i]);
	}

	private void act(Player p, String[] w) {
		PlayerInventory inv = p.getInventory();
		String what = w[1];
		Event event;
		if (what.equals("throw")) {
			int slot = inv.first(Material.SNOW_BALL);
			if (slot < 0) {
				server.getOut().println(p.getName() + " has no snowball");
				return;
			}
			ItemStack ball = inv.getItem(slot);
			ball.setAmount(ball.getAmount() - 1);
			inv.setItem(slot, ball.getAmount() > 0 ? ball : null);
			// The hit event fires at once at the given position and speed, whereas a real server
			// fires ProjectileHitEvent only when a launched snowball lands.
			event = new ProjectileHitEvent(new Snowball(new Location(world, d(w, 2), d(w, 3), d(w, 4)), new Vector(d(w, 5), d(w, 6), d(w, 7)), p));
		} else if (what.equals("hit")) {
			// A melee hit here always deals 1 damage, whatever the attacker holds, unlike a real
			// server.
			event = new EntityDamageByEntityEvent(p, server.getPlayer(w[2]), DamageCause.ENTITY_ATTACK, 1);
		} else if (what.equals("hold")) {
			inv.setHeldItemSlot(Integer.parseInt(w[2]));
			return;
		} else if (what.equals("pickup")) {
			for (Entity e : world.getEntities()) {
				if (e instanceof Item) {
					inv.addItem(((Item) e).getItemStack());
					e.remove();
				}
			}
			return;
		} else if (what.equals("drop")) {
			event = new PlayerDropItemEvent(p);
		} else if (what.equals("fall")) {
			// A fall always deals 4 damage here, however far the player fell.
			event = new EntityDamageEvent(p, DamageCause.FALL, 4);
		} else if (what.equals("click")) {
			event = new InventoryClickEvent(p);
		} else if (what.equals("place")) {
			event = new BlockPlaceEvent(p);
		} else if (what.equals("break")) {
			event = new BlockBreakEvent(p);
		} else if (what.equals("look")) {
			look(p);
			return;
		} else {
			server.getOut().println("unknown: " + what);
			return;
		}
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			server.getOut().println("cancelled");
		} else if (event instanceof EntityDamageEvent) {
			LivingEntity victim = (LivingEntity) ((EntityDamageEvent) event).getEntity();
			// Health only drops, with 0 as its floor; unlike a real server, no death follows.
			victim.setHealth(Math.max(0, victim.getHealth() - ((EntityDamageEvent) event).getDamage()));
		} else if (what.equals("drop") && inv.getItemInHand() != null) {
			world.dropItem(p.getLocation(), inv.getItemInHand());
			inv.setItem(inv.getHeldItemSlot(), null);
		} else if (what.equals("place")) {
			block(w, 2).setType(Material.matchMaterial(w[5]));
		} else if (what.equals("break")) {
			block(w, 2).setType(Material.AIR);
		}
	}

	private void look(Player p) {
		PlayerInventory inv = p.getInventory();
		StringBuilder items = new StringBuilder();
		ItemStack[] contents = inv.getContents();
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null) {
				items.append(" ").append(i).append("=").append(contents[i]).append(";");
			}
		}
		String name = p.getName();
		server.getOut().println(name + " at " + p.getLocation() + " " + p.getGameMode() + " level " + p.getLevel() + " health "
				+ p.getHealth() + " food " + p.getFoodLevel());
		server.getOut().println(name + " items:" + items);
		server.getOut().println(name + " armour (boots, leggings, chestplate, helmet): " + Arrays.toString(inv.getArmorContents()));
		server.getOut().println(name + " sidebar: " + p.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
	}
}
