package me.melsaza.Hoops;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** This module's Arena comes ahead of the plug-in's own on the class path, so the plug-in's games run through it. */
public class EarlierArenaTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aPlayerLeavesTheMatchEndsAndTheNextGameStartsAfresh() throws Exception {
		File arenas = new File(folder.getRoot(), "plugins/Hoops/arenas.yml");
		arenas.getParentFile().mkdirs();
		Files.write(arenas.toPath(), ("1:\n  lobbyspawn: {world: world, x: 0.5, y: 64, z: 10.5}\n  redspawn: {world: world, x: -10.5, y: 64, z: 0.5}\n"
				+ "  greenspawn: {world: world, x: 10.5, y: 64, z: 0.5}\n  ballspawn: {world: world, x: 0.5, y: 64, z: 0.5}\n"
				+ "  hoopredspawn: {world: world, x: -20, y: 70, z: 0}\n  hoopgreenspawn: {world: world, x: 20, y: 70, z: 0}\n").getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console console = new Console(new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8")));
		String join = "a /h join 1,b /h join 1,c /h join 1,d /h join 1,tick 400,";
		// tick 6000 is 300 timer runs of 20 ticks; at zero stop() gives each player back their
		// joining spot, SURVIVAL and level 0.
		for (String line : ("connect a,connect b,connect c,connect d," + join + "d /h leave,a pickup,a throw -19.5 68 0.5 0 -1 0,a look,tick 6000,b look,"
				+ join + "tick 20,a look").split(",")) {
			console.run(line);
		}
		String s = out.toString("UTF-8");
		assertTrue(s.contains("a sidebar: Scores: Red 0, Green 2"));
		assertTrue(s.contains("[b] [Hoops] GREEN TEAM WINS!"));
		assertTrue(s.contains("b at world 0.5,64.0,0.5 SURVIVAL level 0 health 20.0 food 20"));
		// The finish reset the static timer to 300, and two runs since leave 298.
		assertTrue(s.contains("a at world -10.5,64.0,0.5 ADVENTURE level 298"));
		assertTrue(s.contains("a sidebar: Scores: Red 0, Green 0"));
	}
}
