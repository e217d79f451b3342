/*
 * Tests the FancyTNT plug-in end to end through the stub server. Each test starts a Server over a
 * temporary plugins folder, which enables the plug-in. It then types commands as an op player and
 * checks the replies, the saved config.yml, the blocks and the falling blocks. Calling start()
 * again acts as a restart over the same folder, so settings carry over only through the file.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	File config;
	Player player = new Player(true);

	@Before
	public void start() throws Exception {
		// A new Server enables the plug-in again and reads whatever config.yml an earlier one
		// saved.
		server = new Server(folder.getRoot());
		// The folder is named after plugin.yml's name, which this path takes to be FancyTNT; the
		// file exists only once the plug-in saves it.
		config = new File(folder.getRoot(), "FancyTNT/config.yml");
	}

	String run(String line) {
		// Clearing first makes the result hold only this command's replies, one per line.
		player.messages.clear();
		server.dispatch(player, line);
		return String.join("\n", player.messages);
	}

	/**
	 * Gives the lines as one bracketed list string, so tests match a setting by substring.
	 */
	String config() throws Exception {return Files.readAllLines(config.toPath()).toString();}

	/**
	 * i%3-1 and i/3-1 step dx and dz through -1..1, so i = 4 checks (x, 3, 0) itself; top is layer
	 * 3 and below is layer 2.
	 */
	void assertCrater(int x, Material top, Material below) {
		for (int i = 0; i < 9; i++) {
			assertEquals(top, server.world.getBlockAt(x + i % 3 - 1, 3, i / 3 - 1).getType());
			assertEquals(below, server.world.getBlockAt(x + i % 3 - 1, 2, i / 3 - 1).getType());
		}
	}

	boolean landingCancelled(FallingBlock fallingBlock) throws Exception {
		EntityChangeBlockEvent event = new EntityChangeBlockEvent(fallingBlock);
		server.callEvent(event);
		return event.cancelled;
	}

	@Test
	public void helpIsInTheConfiguredLanguage() throws Exception {
		assertTrue(run("ftnt").startsWith("§6FancyTNT Configuration"));
		run("ftnt lang de");
		assertTrue(run("fancytnt help").startsWith("§6FancyTNT Konfiguration"));
		Files.write(config.toPath(), "lang: fr\n".getBytes());
		start();
		// With the unsupported fr, the test expects a notice of the English fallback, the English
		// help heading as a line of its own, and lang: en saved.
		assertTrue(run("ftnt").contains("automatically set to English") && player.messages.contains("§6FancyTNT Configuration"));
		assertTrue(config().contains("lang: en"));
	}

	@Test
	public void regTogglesRegenerate() throws Exception {
		assertTrue(run("ftnt reg").endsWith("now §2§lenabled."));
		assertTrue(config().contains("Regenerate: true"));
		run("ftnt lang de");
		assertTrue(run("ftnt reg").endsWith("ist nun §4§ldeaktiviert."));
		assertTrue(config().contains("Regenerate: false"));
	}

	@Test
	public void fbTogglesFormBlocks() throws Exception {
		assertTrue(run("ftnt fb").contains("§4§lwon't be formed"));
		assertTrue(config().contains("FormBlocks: false"));
		run("ftnt lang de");
		assertTrue(run("ftnt fb").contains("§4§lverfestigen sich nun"));
		assertTrue(config().contains("FormBlocks: true"));
	}

	@Test
	public void langIsKeptAcrossRestart() throws Exception {
		assertEquals("", run("ftnt lang"));
		assertFalse(config.exists());
		run("ftnt lang de");
		start();
		assertTrue(run("ftnt").contains("Konfiguration"));
	}

	@Test
	public void refusals() throws Exception {
		assertTrue(run("ftnt foo").contains("Unknown arguments"));
		Player guest = new Player(false);
		server.dispatch(guest, "ftnt reg");
		assertEquals(Arrays.asList("§4You're not permitted to use this command."), guest.messages);
		server.dispatch(new CommandSender() {}, "ftnt reg");
		assertFalse(config.exists());
	}

	@Test
	public void explosionThrowsTheBlocks() throws Exception {
		server.world.explode(0, 3, 0);
		// The 3x3x3 cube spans y 2..4 and holds 9 stone and 9 grass; its 9 air blocks at y 4 stay
		// out of the event, which gives 18.
		assertEquals(18, server.world.fallingBlocks.size());
		assertCrater(0, Material.AIR, Material.AIR);
	}

	@Test
	public void blocksRegenerateOnlyWhenRegenerateIsOn() throws Exception {
		run("ftnt fb");
		server.world.explode(0, 3, 0);
		run("ftnt reg");
		server.world.explode(5, 3, 0);
		// Only the second crater was made with Regenerate on, and FormBlocks is off, so blocks
		// landing back do not refill crater 0; the count must pass the tick the regenerate task is
		// due.
		server.tick(370);
		assertCrater(0, Material.AIR, Material.AIR);
		assertCrater(5, Material.GRASS, Material.STONE);
	}

	@Test
	public void landingIsCancelledOnlyForThrownBlocksWhenFormBlocksIsOff() throws Exception {
		server.world.explode(0, 3, 0);
		FallingBlock thrown = server.world.fallingBlocks.get(0);
		FallingBlock other = server.world.spawnFallingBlock(thrown.location, Material.STONE, (byte) 0);
		assertFalse(landingCancelled(thrown));
		run("ftnt fb");
		// thrown already had its landing event, so it is no longer treated as thrown, while index
		// 1 has not landed and is cancelled; other never came from an explosion.
		assertFalse(landingCancelled(thrown));
		assertTrue(landingCancelled(server.world.fallingBlocks.get(1)));
		assertFalse(landingCancelled(other));
	}
}
