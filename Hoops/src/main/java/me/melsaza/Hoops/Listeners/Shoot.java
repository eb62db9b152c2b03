/*
 * Scores a basket when a snowball thrown by an arena player lands, and otherwise drops a fresh
 * ball where it came down. A short block trace along the snowball's flight finds what it struck.
 * Three block types always make the ball drop. Any other hit scores only if the landing column,
 * taken at the red hoop's height, is exactly one hoop's block, and each hoop credits the opposite
 * team.
 */
package me.melsaza.Hoops.Listeners;

import java.util.ArrayList;

import me.melsaza.Hoops.Arena;
import me.melsaza.Hoops.ArenaManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.BlockIterator;

public class Shoot implements Listener {
	/**
	 * Holds the shooter of the latest snowball hit; it is overwritten on every event and shared by
	 * all arenas.
	 */
	public Entity shooter;
	@EventHandler
	public void onHit(ProjectileHitEvent e) {
		if(e.getEntity() instanceof Snowball) {
		Projectile entity = e.getEntity();
		shooter = entity.getShooter();
		if(shooter instanceof Player) {
			if(ArenaManager.getInstance().getArena((Player)shooter) != null) {
				World w =entity.getWorld();
				
				ItemStack ball = new ItemStack(Material.SNOW_BALL, 1);
				ItemMeta ballim = ball.getItemMeta();
				ballim.setDisplayName(ChatColor.GOLD + "Basket"+ ChatColor.BLACK +"Ball");
				ArrayList<String> lore = new ArrayList<String>();
				lore.add(ChatColor.GREEN + "This is a BasketBall!");
				ballim.setLore(lore);
				ball.setItemMeta(ballim);
				
				Arena arena = ArenaManager.getInstance().getArena((Player)shooter);
				Location redHoop = arena.hoopredspawn;
				Location greenHoop = arena.hoopgreenspawn;
				// Uses the red hoop's Y for the drop point, so it sits at the red hoop's height
				// wherever the ball came down.
				Location drop = new Location(w, entity.getLocation().getX(), redHoop.getY(), entity.getLocation().getZ());
				
				// Traces at most 4 blocks from the projectile along its normalized velocity to
				// find the block it struck.
				BlockIterator bi = new BlockIterator(w, entity.getLocation().toVector(),
						entity.getVelocity().normalize(), 0.0D, 4);
				Block hit = null;
				
				int dropX = drop.getBlockX();
				int dropY = drop.getBlockY();
				int dropZ = drop.getBlockZ();
				int redHoopX = redHoop.getBlockX();
				int redHoopY = redHoop.getBlockY();
				int redHoopZ = redHoop.getBlockZ();
				int greenHoopX = greenHoop.getBlockX();
				int greenHoopY = greenHoop.getBlockY();
				int greenHoopZ = greenHoop.getBlockZ();
				
				
				// Stops at the first block with a non-zero type id; if none is found, hit keeps
				// the last block traced.
				while (bi.hasNext()) {
					hit = bi.next();
					if(hit.getTypeId() != 0) { break; }
				}
				
			// Blocks with these three type ids always drop the ball, even when it lands over a
			// hoop.
			if(hit.getTypeId() == 118 || hit.getTypeId() == 380 || hit.getTypeId() == 20) {
				//Drop ball
				w.dropItem(drop, ball);					
			} else {
				//Add to score
			if(dropX == redHoopX && dropZ == redHoopZ && dropY == redHoopY) {				
					arena.addGreen((Player) shooter);
			} else if(dropX == greenHoopX && dropZ == greenHoopZ && dropY == greenHoopY) {	
				arena.addRed((Player) shooter);
			} else { 
				w.dropItem(drop, ball);
				//Drop ball
			}
			
		}}}
		}
	}
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// Clears the cancel for arena players, against PlayerDamage's click handler on the same
		// event; with both at default priority, whichever handler Bukkit calls last decides.
		if(ArenaManager.getInstance().getArena((Player)e.getWhoClicked()) != null) {
			e.setCancelled(false);
		}
	}
	
}
