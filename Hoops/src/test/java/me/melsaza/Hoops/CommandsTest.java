/*
 * Drives the plug-in on the test server from ServerTestBase by passing scripted player actions to
 * run and checking the chat and state text that comes back. It covers enabling, help and alias
 * lookup, joining with its kit and team balance, leaving, deleting and reloading.
 */
package me.melsaza.Hoops;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class CommandsTest extends ServerTestBase {

	@Test
	public void startLoadsArenasCommandAndListenersInOrder() throws Exception {
		assertTrue(startOutput.contains("[server] Enabled Hoops"));
		String s = run("connect alice", "alice /h join 1", "alice click");
		assertTrue(s.contains("[alice] [Hoops] You have joined arena 1"));
		// PlayerDamage, registered after Shoot, has the last word on inventory clicks.
		assertTrue(s.contains("cancelled"));
	}

	@Test
	public void helpListsSubcommandsAndFindsAliasesOrRefuses() throws Exception {
		// "D" is not any command's name, so reaching the operator refusal shows that alias lookup
		// ignores case.
		String s = run("connect alice", "alice /h", "alice /h nope", "alice /h D 1");
		assertTrue(s.contains("[alice] [Hoops] /h join - Join an arena."));
		assertTrue(s.contains("[alice] [Hoops] /h leave - Leave your arena."));
		assertTrue(s.contains("[alice] [Hoops] /h delete - Delete an arena."));
		assertTrue(s.contains("[alice] [Hoops] /h reload - Reload the arenas from arenas.yml."));
		assertTrue(s.contains("[alice] [Hoops] Could not find command nope!"));
		assertTrue(s.contains("[alice] [Hoops] Snooper No Snooping"));
	}

	@Test
	public void joinGivesKitAndBalancesTeamsOrRefuses() throws Exception {
		String s = run("connect a", "connect b", "a /h join 1", "b /h join 1", "a look", "b look");
		// The first joiner goes to RED because a 0 to 0 count favours RED, and the second goes to
		// GREEN because RED then leads 1 to 0. Both wait at the lobby spawn.
		assertTrue(s.contains("a at world 0.5,64.0,10.5 ADVENTURE level 20 health 20.0 food 20"));
		assertTrue(s.contains("a items: 0=CARROT_STICK \"The Stealing Stick\";\n"));
		assertTrue(s.contains("a armour (boots, leggings, chestplate, helmet): [null, null, LEATHER_CHESTPLATE {DURABILITY=3} #FF0000, WOOL:14]"));
		assertTrue(s.contains("b armour (boots, leggings, chestplate, helmet): [null, null, LEATHER_CHESTPLATE {DURABILITY=3} #00FF00, WOOL:13]"));
		assertTrue(s.contains("a sidebar: Scores: Red 0, Green 0"));
		assertTrue(s.contains("[a] [Hoops] b has joined the game!"));
		// Join's refusals are hit in order: no id, a bad number, an unknown arena, and then
		// membership of arena 1 blocks joining arena 2.
		s = run("a /h join", "a /h join x", "a /h join 9", "a /h join 2");
		assertTrue(s.contains("[a] [Hoops] You must specify an arena number!"));
		assertTrue(s.contains("[a] [Hoops] x is not a valid number!"));
		assertTrue(s.contains("[a] [Hoops] There is no arena with ID 9!"));
		assertTrue(s.contains("[a] [Hoops] You are already in an arena!"));
		// Four players start the countdown, and 400 ticks cover its 20 one-second steps, so a
		// fifth join finds the arena started.
		s = run("connect c", "connect d", "c /h join 1", "d /h join 1", "tick 400", "connect e", "e /h join 1");
		assertTrue(s.contains("[e] [Hoops] Arena 1 is ingame!"));
	}

	@Test
	public void leaveGivesThingsBackAndKeepsTheOthers() throws Exception {
		// The player gets stone, a wool helmet and a spot at 5,64,5 before joining, and leaving
		// must restore all three.
		Player alice = server.connect("alice", false);
		alice.getInventory().addItem(new ItemStack(Material.STONE, 5));
		alice.getInventory().setHelmet(new ItemStack(Material.WOOL));
		alice.teleport(new Location(server.getWorld("world"), 5, 64, 5));
		// After one player leaves, the other player's click is still cancelled, and a second leave
		// finds no arena.
		String s = run("connect bob", "alice /h join 1", "bob /h join 1", "alice /h leave", "alice look", "bob click", "alice /h leave");
		assertTrue(s.contains("alice at world 5.0,64.0,5.0 SURVIVAL level 0"));
		assertTrue(s.contains("alice items: 0=STONE x5;\n"));
		assertTrue(s.contains("alice armour (boots, leggings, chestplate, helmet): [null, null, null, WOOL]"));
		assertTrue(s.contains("alice sidebar: null"));
		assertTrue(s.contains("cancelled"));
		assertTrue(s.contains("[alice] [Hoops] You are not in an arena!"));
	}

	@Test
	public void deleteByOperatorOrRefuses() throws Exception {
		// A non-operator is refused before any argument is checked, and an operator then meets the
		// same id checks as join.
		String s = run("connect e", "e /h delete 2", "connect d op", "d /h delete", "d /h delete x", "d /h delete 9");
		assertTrue(s.contains("[e] [Hoops] Snooper No Snooping"));
		assertTrue(s.contains("[d] [Hoops] You must specify an arena number!"));
		assertTrue(s.contains("[d] [Hoops] x is not a valid number!"));
		assertTrue(s.contains("[d] [Hoops] There is no arena with ID 9!"));
		s = run("connect a", "connect b", "connect c", "a /h join 1", "b /h join 1", "c /h join 1", "d /h join 1", "tick 400", "d /h delete 1");
		assertTrue(s.contains("[d] [Hoops] Arena 1 is ingame!"));
		// The alias "d" deletes arena 2 and reloads, so joining 2 fails and the file loses that
		// section but keeps arena 1's keys.
		s = run("d /h d 2", "e /h join 2");
		assertTrue(s.contains("[d] [Hoops] Deleted arena 2!"));
		assertTrue(s.contains("[d] [Hoops] Reloaded the arenas!"));
		assertTrue(s.contains("[e] [Hoops] There is no arena with ID 2!"));
		String file = new String(Files.readAllBytes(arenasFile.toPath()), StandardCharsets.UTF_8);
		assertTrue(file.contains("hoopgreenspawn"));
		assertFalse(file.contains("'2'"));
	}

	@Test
	public void reloadShowsAnArenaWrittenByHand() throws Exception {
		// Arena 3 exists only after its section is appended to arenas.yml and an operator reloads.
		// A non-operator's reload changes nothing.
		String s = run("connect op op", "connect bob", "op /h join 3");
		assertTrue(s.contains("[op] [Hoops] There is no arena with ID 3!"));
		Files.write(arenasFile.toPath(), arena(3).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		s = run("bob /h reload", "op /h reload", "op /h join 3");
		assertTrue(s.contains("[bob] [Hoops] Snooper No Snooping"));
		assertTrue(s.contains("[op] [Hoops] Reloaded the arenas!"));
		assertTrue(s.contains("[op] [Hoops] You have joined arena 3"));
	}
}
