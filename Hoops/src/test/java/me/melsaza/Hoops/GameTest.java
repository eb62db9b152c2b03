/*
 * Plays whole games in arena 1: the countdown started by the fourth join, scoring and ball drops,
 * the stealing stick, the protections inside an arena, and the end of the timer with its restore
 * and the arena's reuse.
 */
package me.melsaza.Hoops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameTest extends ServerTestBase {

	@Test
	public void fourthJoinCountsDownAndStarts() throws Exception {
		// Three joins stay below the four-player threshold in addPlayer, so no countdown begins.
		String s = run("connect a", "connect b", "connect c", "connect d", "a /h join 1", "b /h join 1", "c /h join 1");
		assertFalse(s.contains("Game starting"));
		// 100 ticks are five one-second runs, which take the countdown from 20 to 15, and the
		// level bar shows 15 too.
		s = run("d /h join 1", "tick 100", "a look");
		assertTrue(s.contains("[a] [Hoops] Game starting in 20 seconds!"));
		assertTrue(s.contains("[a] [Hoops] Game starting in 15 seconds!"));
		assertTrue(s.contains("a at world 0.5,64.0,10.5 ADVENTURE level 15"));
		// After 400 ticks in all the countdown has reached 0. Players stand on their team spawns,
		// and the opening ball lies 2 blocks above the ball spawn.
		s = run("tick 300", "a look", "b look", "items");
		assertTrue(s.contains("[d] [Hoops] Game starting in 10 seconds!"));
		assertTrue(s.contains("[d] [Hoops] Game starting in 1 seconds!"));
		assertTrue(s.contains("[d] (sound CLICK)"));
		assertTrue(s.contains("[d] [Hoops] Go!"));
		assertTrue(s.contains("[d] [Hoops] 5 Minutes Left!"));
		assertTrue(s.contains("a at world -10.5,64.0,0.5"));
		assertTrue(s.contains("b at world 10.5,64.0,0.5"));
		assertTrue(s.contains("item SNOW_BALL \"BasketBall\" at world 0.5,66.0,0.5"));
	}

	@Test
	public void basketsScoreForTheOtherTeamAndBlockedOrMissedBallsDrop() throws Exception {
		startGame();
		// A throw into the hoop at x -19.5 scores 2 for green. The next ball drops at the red
		// spawn, y 64, plus 4, which is 68. The name pattern allows for a special ball.
		String s = run("a pickup", "a throw -19.5 68 0.5 0 -1 0", "a look", "items");
		assertTrue(s.contains("[b] [Hoops] 2 points green team!"));
		assertTrue(s.contains("[b] [Hoops] Scored by a"));
		assertTrue(s.contains("a sidebar: Scores: Red 0, Green 2"));
		assertTrue(s.matches("(?s).*item SNOW_BALL \"[A-Za-z]+\"[^\n]* at world -10.5,68.0,0.5\n.*"));
		// The other hoop scores 2 for red, and the ball drops 4 blocks above the green spawn at
		// 10.5,68,0.5.
		s = run("a pickup", "a throw 20.5 68 0.5 0 -1 0", "a look", "items");
		assertTrue(s.contains("[b] [Hoops] 2 points red team!"));
		assertTrue(s.contains("a sidebar: Scores: Red 2, Green 2"));
		assertTrue(s.matches("(?s).*item SNOW_BALL \"[A-Za-z]+\"[^\n]* at world 10.5,68.0,0.5\n.*"));
		// A shot blocked by glass and a sideways throw score nothing, and each ball comes back
		// above its throw spot at y 70.
		s = run("a pickup", "setblock 20 66 0 glass", "a throw 20.5 68 0.5 0 -1 0", "items", "a pickup", "a throw 3.5 64 3.5 1 0 0", "items", "a look");
		assertFalse(s.contains("points"));
		assertTrue(s.contains("item SNOW_BALL \"BasketBall\" at world 20.5,70.0,0.5"));
		assertTrue(s.contains("item SNOW_BALL \"BasketBall\" at world 3.5,70.0,3.5"));
		assertTrue(s.contains("a sidebar: Scores: Red 2, Green 2"));
	}

	@Test
	public void stickStealsTheBallOrSlipsAndComesBack() throws Exception {
		startGame();
		run("a pickup");
		String carrier = "a";
		String taker = "b";
		boolean stolen = false;
		boolean slipped = false;
		// Hits repeat, up to 200 times, until both a steal and a slip have been seen, and each
		// steal swaps carrier and taker.
		for (int i = 0; i < 200 && !(stolen && slipped); i++) {
			String s = run(taker + " hit " + carrier, carrier + " look", taker + " look");
			if (s.contains(taker + " stole the ball from " + carrier)) {
				stolen = true;
				assertTrue(s.contains(carrier + " items: 0=CARROT_STICK \"The Stealing Stick\";\n"));
				assertTrue(s.contains(taker + " items: 0=CARROT_STICK \"The Stealing Stick\"; 1=SNOW_BALL \"BasketBall\";\n"));
				String was = carrier;
				carrier = taker;
				taker = was;
			} else {
				slipped = true;
				assertTrue(s.contains("[" + taker + "] [Hoops] Your hand slipped and you did not get the ball!"));
				assertTrue(s.contains(taker + " items:\n"));
				// After a slip the taker has no stick for 44 ticks and gets it back on the 45th.
				assertTrue(run("tick 44", taker + " look").contains(taker + " items:\n"));
				assertTrue(run("tick 1", taker + " look").contains(taker + " items: 0=CARROT_STICK \"The Stealing Stick\";\n"));
			}
		}
		assertTrue(stolen && slipped);
	}

	@Test
	public void protectionsHoldOnlyInsideAnArena() throws Exception {
		String s = run("connect a", "connect x", "a /h join 1", "a drop", "a place 1 64 1 stone", "a break 1 64 1", "a fall", "a click", "x hit a",
				"x hit a", "a look");
		// Inside an arena exactly five of these actions end cancelled, yet the outsider's two hits
		// still cost one health point.
		assertEquals(5, s.split("cancelled", -1).length - 1);
		assertTrue(s.contains("a at world 0.5,64.0,10.5 ADVENTURE level 20 health 19.0"));
		assertTrue(s.contains("a items: 0=CARROT_STICK"));
		// The same actions by a player in no arena are never cancelled, and one hit takes health
		// from 20 to 15.
		s = run("x drop", "x place 1 64 1 stone", "x break 1 64 1", "x fall", "x click", "a hit x", "x look");
		assertFalse(s.contains("cancelled"));
		assertTrue(s.contains("x at world 0.5,64.0,0.5 SURVIVAL level 0 health 15.0"));
	}

	@Test
	public void matchEndsRestoresEveryoneAndTheArenaHostsTheNextGame() throws Exception {
		startGame();
		// One red basket followed by 6000 ticks covers the 300-second timer, so red wins 2 to 0,
		// every player is restored and the dropped balls are gone.
		String s = run("a pickup", "a throw 20.5 68 0.5 0 -1 0", "tick 6000", "a look", "d look", "items");
		assertTrue(s.contains("[a] [Hoops] 4 Minutes Left!"));
		assertTrue(s.contains("[a] [Hoops] 1 Minutes Left!"));
		assertTrue(s.contains("[a] [Hoops] FINISH!"));
		assertTrue(s.contains("[a] [Hoops] RED TEAM WINS!"));
		assertTrue(s.contains("a at world 0.5,64.0,0.5 SURVIVAL level 0 health 20.0 food 20\na items:\n"));
		assertTrue(s.contains("d at world 0.5,64.0,0.5 SURVIVAL level 0 health 20.0 food 20\nd items:\n"));
		assertTrue(s.contains("d armour (boots, leggings, chestplate, helmet): [null, null, null, null]"));
		assertFalse(s.contains("item SNOW_BALL"));
		// The arena then hosts a second game with both scores back at 0, and that game ends in a
		// tie because nobody scores.
		s = run("a /h join 1", "b /h join 1", "c /h join 1", "d /h join 1", "tick 400", "d look");
		assertTrue(s.contains("[d] [Hoops] Go!"));
		assertTrue(s.contains("d at world 10.5,64.0,0.5 ADVENTURE"));
		assertTrue(s.contains("d sidebar: Scores: Red 0, Green 0"));
		s = run("tick 6000");
		assertTrue(s.contains("[d] [Hoops] TIE-GAME!"));
	}

	@Test
	public void matchEndsWhileAnotherArenaHoldsAPlayer() throws Exception {
		// A player waits in arena 2 and so sits in the shared static list, yet the end of arena
		// 1's game still restores its own players.
		run("connect e", "e /h join 2");
		startGame();
		String s = run("tick 6000", "a look", "d look");
		assertTrue(s.contains("[a] [Hoops] FINISH!"));
		assertTrue(s.contains("a at world 0.5,64.0,0.5 SURVIVAL level 0"));
		assertTrue(s.contains("d at world 0.5,64.0,0.5 SURVIVAL level 0"));
	}
}
