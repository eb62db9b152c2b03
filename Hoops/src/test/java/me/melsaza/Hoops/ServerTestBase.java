package me.melsaza.Hoops;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Console;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the stand-in server in a new folder, with Hoops loaded from its plugin.yml, and types console lines. */
public abstract class ServerTestBase {
	static final String ARENAS = arena(1) + arena(2);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected File arenasFile;
	protected String startOutput;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Console console;

	static String arena(int id) {
		return id + ":\n  lobbyspawn: {world: world, x: 0.5, y: 64, z: 10.5}\n  redspawn: {world: world, x: -10.5, y: 64, z: 0.5}\n"
				+ "  greenspawn: {world: world, x: 10.5, y: 64, z: 0.5}\n  ballspawn: {world: world, x: 0.5, y: 64, z: 0.5}\n"
				+ "  hoopredspawn: {world: world, x: -20, y: 70, z: 0}\n  hoopgreenspawn: {world: world, x: 20, y: 70, z: 0}\n";
	}

	@Before
	public void startServer() throws Exception {
		// Static, so shared by every arena of every server in this JVM.
		Arena.players.clear();
		arenasFile = new File(folder.getRoot(), "plugins/Hoops/arenas.yml");
		arenasFile.getParentFile().mkdirs();
		Files.write(arenasFile.toPath(), ARENAS.getBytes(StandardCharsets.UTF_8));
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		console = new Console(server);
		startOutput = out.toString("UTF-8");
	}

	/** Types the lines and returns what the server printed meanwhile. */
	protected String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			console.run(line);
		}
		return out.toString("UTF-8");
	}

	/** Players a (RED), b (GREEN), c (RED) and d (GREEN, an operator) join arena 1, and the game starts. */
	protected String startGame() throws Exception {
		return run("connect a", "connect b", "connect c", "connect d op", "a /h join 1", "b /h join 1", "c /h join 1", "d /h join 1", "tick 400");
	}
}
