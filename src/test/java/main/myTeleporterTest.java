/*
 * Tests drive the plug-in compiled into target/classes through the stub server and compare,
 * character for character, everything printed to System.out, where console and player messages
 * both land. start writes an optional config.yml into the data folder, loads the plug-in, makes
 * Alex an op and puts him at a fixed pose; run clears the buffer, feeds console lines and returns
 * what they printed; config reads the file back. Each test calls start first, and calling it again
 * after server.stop reloads the plug-in over the same folder as a restart.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in from target/classes in the stand-in server, as players and the console. */
class myTeleporterTest {
	/**
	 * JUnit gives each test a new folder, so no warp carries over between tests.
	 */
	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	void start(String config) throws Exception {
		if (config != null) {
			File file = new File(dir, "plugins/myTeleporter/config.yml");
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), config.getBytes());
		}
		// Redirected before the server is built, so output from loading onwards lands in out.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.load(new File("target/classes"), dir);
		// The pose 10.5, 70, -3, yaw 90, pitch 15 is what Alex's later setwarp stores.
		run("op Alex", "tp Alex world 10.5 70 -3 90 15");
	}

	String run(String... lines) throws Exception {
		// Reset so that the returned text holds only these lines' output.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	String config() throws Exception {
		return new String(Files.readAllBytes(new File(dir, "plugins/myTeleporter/config.yml").toPath()));
	}

	@Test
	void startWritesDefaultsAndKeepsWarps() throws Exception {
		start("warps:\n  '12':\n    x: 4\n");
		// Defaults are appended after the kept keys, and the key 12, read by YAML as a number, is
		// written back as the string '12'.
		assertEquals("warps:\n  '12':\n    x: 4\nuse-delay: false\ndelay-in-seconds: 3\n", config());
		assertEquals("[Alex] §aWarps§f: §e12§f.\n", run("as Alex warplist"));
	}

	@Test
	void warpBringsAnotherPlayerToTheStoredWarpAfterARestart() throws Exception {
		start("");
		assertEquals("[Alex] §aWarp §ehome§a created.\n", run("as Alex setwarp home"));
		server.stop();
		// null leaves the saved file in place, so the warp must come from disk.
		start(null);
		assertEquals("Bob is now at world 10.5, 70.0, -3.0 yaw 90.0 pitch 15.0\n[Bob] §aWarped to §ehome§a.\n",
				run("op Bob", "as Bob warp home"));
	}

	@Test
	void warplistAndDelwarp() throws Exception {
		start("");
		assertEquals("No warps found.\n", run("warplist"));
		run("as Alex setwarp a", "as Alex setwarp b");
		assertEquals("Warps: a, b.\n[Alex] §aWarps§f: §ea§f, §eb§f.\n", run("warplist", "as Alex warplist"));
		assertEquals("Warp a deleted.\nWarp a don't exists.\n", run("delwarp a", "/delwarp a"));
		assertEquals("[Alex] §aWarp §eb§a deleted.\n", run("as Alex delwarp b"));
		// Starting from an empty file, the defaults come first, and deleting the last warp leaves
		// an empty section.
		assertEquals("use-delay: false\ndelay-in-seconds: 3\nwarps: {}\n", config());
		assertEquals("No warps found.\n[Alex] §cNo warps found.\n", run("warplist", "as Alex warplist"));
	}

	@Test
	void refusals() throws Exception {
		start("");
		assertEquals("This command can only be run by a player.\nThis command can only be run by a player.\n",
				run("setwarp x", "warp x"));
		assertEquals("Wrong length of arguments.\n/warplist\n[Alex] §cWrong length of arguments.\n[Alex] /setwarp <name>\n",
				run("warplist x", "as Alex setwarp"));
		assertEquals("[Alex] §cThere is no warp called §ex§c.\n[Alex] /warp <name>\n", run("as Alex warp x"));
		// Bob is no op, so each command only gets its usage.
		assertEquals("[Bob] /setwarp <name>\n[Bob] /delwarp <name>\n", run("as Bob setwarp x", "as Bob warp x", "as Bob delwarp x"));
		assertEquals("Unknown command.\n", run("spawn"));
	}

	@Test
	void delayedWarpReadsTheWarpWhenItRuns() throws Exception {
		start("use-delay: true\ndelay-in-seconds: 2\n");
		run("as Alex setwarp home", "tp Alex world_nether 1 2 3");
		assertEquals("[Alex] §aYou will be warped in §e2§a seconds.\n", run("as Alex warp home"));
		run("op Bob", "tp Bob world 7 8 9", "as Bob setwarp home");
		// Two seconds is 40 ticks: after 39 nothing has run, and the 40th moves Alex to Bob's
		// home, which was set after the warp was asked for.
		for (int i = 0; i < 39; i++) {
			server.tick();
		}
		assertEquals("", run());
		server.tick();
		assertTrue(out.toString("UTF-8").startsWith("Alex is now at world 7.0, 8.0, 9.0"));
	}
}
