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
				Location gety = arena.hoopredspawn;
				Location gety1 = arena.hoopgreenspawn;
				// Keeps the X and Z of the landing point but takes Y from the red hoop. For
				// example, a landing at (10.7, 64.2, -3.4) with the red hoop at Y 70 gives block
				// (10, 70, -4).
				Location drop = new Location(w, (double)entity.getLocation().getX(), gety.getY(), (double)entity.getLocation().getZ());
				
				World world = entity.getWorld();
				// Walks up to 4 blocks along the flight direction and keeps the first block whose
				// id is not 0.
				BlockIterator bi = new BlockIterator(world, entity.getLocation().toVector(),
						entity.getVelocity().normalize(), 0.0D, 4);
				Block hit = null;
				
				int d = drop.getBlockX();
				int d1 = drop.getBlockY();
				int d2 = drop.getBlockZ();
				int e0 = gety.getBlockX();
				int e1 = gety.getBlockY();
				int e2 = gety.getBlockZ();
				int f0 = gety1.getBlockX();
				int f1 = gety1.getBlockY();
				int f2 = gety1.getBlockZ();
				
				
				while (bi.hasNext()) {
					hit = (Block) bi.next();
					if(hit.getTypeId() != 0) { break; }
				}
				
			// If that block has id 118, 380 or 20, the ball is dropped and no score is given.
			if(hit.getTypeId() == 118 || hit.getTypeId() == 380 || hit.getTypeId() == 20) {
				//Drop ball
				w.dropItem(drop, ball);					
			} else {
				//Add to score
			if(d == e0 && d2 == e2 && d1 == e1) {				
					arena.addGreen((Player) shooter);
			} else if(d == f0 && d2 == f2 && d1 == f1) {	
				arena.addRed((Player) shooter);
			} else { 
				w.dropItem(drop, ball);
				//Drop ball
			}
			
		}}}
		}
	}
	@EventHandler
	public void onChange(InventoryClickEvent e) {
		if(ArenaManager.getInstance().getArena((Player)e.getWhoClicked()) != null) {
			e.setCancelled(false);
		}
	}
	
}
