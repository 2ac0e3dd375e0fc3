/*
 * Checks FPC's start-up, Translator, ComponentUtil, PlayerUtil, WorldUtil and Callable against a
 * Server from package standin. Each test builds its own server in a temporary folder, so config
 * and language files start from that folder. Messages are compared as plain text, through the
 * plain helper or the received lists of the console and players, so colors matter only where a
 * test reads component children directly.
 */
package FPC;

import static org.junit.jupiter.api.Assertions.*;

import FPC.Util.ComponentUtil;
import FPC.Util.PlayerUtil;
import FPC.Util.WorldUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/**
 * Jobs 1 and 5 to 9, on the stand-in server with FPC and the example loaded
 */
class JobsTest {

	@TempDir
	File folder;
	
	@Test
	void startSavesConfigAndLanguageAndKeepsEditedCopies() throws Exception {
		File language = new File(folder, "plugins/FPC/languages/en.yml");
		language.getParentFile().mkdirs();
		// The edited language file exists before start-up, so saving FPC's defaults must keep it,
		// and its only-player text replaces the default Only players can use this command.
		Files.writeString(language.toPath(), "commandmanager:\n  only-player: Players only\n");
		Server server = new Server(folder);
		assertSame(server.plugins.get("FPC"), Plugin.getPlugin());
		// The config file is copied from FPC's own resource byte for byte.
		assertEquals("language: en\n", Files.readString(new File(folder, "plugins/FPC/config.yml").toPath()));
		server.line("game join");
		assertEquals(List.of("Players only"), server.console.received);
	}
	
	@Test
	void translatorFallsBackToFPCAndPrefixesEveryLine() throws Exception {
		Server server = new Server(folder);
		Translator translator = new Translator(server.plugins.get("Example"), Component.text(">"));
		// example.kicked is found in the example's file and takes Bob for its $, while
		// commandmanager.only-player comes from FPC's file even though this translator belongs to
		// the example. no.such-key and a $ with no value left stay as written, and both lines get
		// the > prefix and a space.
		Component message = translator.addPrefix(Component.text("example.kicked\ncommandmanager.only-player no.such-key $"), "Bob");
		assertEquals("> Bob was kicked\n> Only players can use this command no.such-key $", plain(message));
	}
	
	@Test
	void broadcastReachesEveryoneOrOneAudience() throws Exception {
		Server server = new Server(folder);
		server.line("join Alice");
		server.line("join Bob");
		Translator translator = new Translator(server.plugins.get("Example"));
		// Given an audience, broadcast reaches only that first player; without one, the message
		// reaches every online player and the console.
		translator.broadcast(server.players.get(0), Component.text("example.stopped"));
		translator.broadcast(Component.text("example.called"));
		assertEquals(List.of("Game stopped now", "Example was called"), server.players.get(0).received);
		assertEquals(List.of("Example was called"), server.players.get(1).received);
		assertEquals(List.of("Example was called"), server.console.received);
	}
	
	@Test
	void formatInsertsComponentsAndColorFallsBackToGray() {
		Component red = Component.text("x", NamedTextColor.RED);
		// Each $ is filled in order, first with a component and then with a number; the third $
		// has no value left and stays as it is.
		Component formatted = ComponentUtil.format(Component.text("$ and $, $"), red, 5);
		assertEquals("x and 5, $", plain(formatted));
		// contains shows the red component is inserted as itself, color included, rather than as
		// its text.
		assertTrue(formatted.contains(red));
		Component colored = ComponentUtil.color(Component.text("&(b)blue&(zz)odd"));
		// &(b) gives blue, the unknown &(zz) gives gray, and each colored run becomes a separate
		// child.
		assertEquals(List.of(Component.text("blue", NamedTextColor.BLUE), Component.text("odd", NamedTextColor.GRAY)), colored.children());
	}
	
	@Test
	void resetRestoresOnlyTheSelectedParts() throws Exception {
		Server server = new Server(folder);
		server.line("join Alice");
		Server.Online alice = server.players.get(0);
		alice.health = 3;
		alice.food = 2;
		alice.items.add("sword");
		// With these flags, health stays 3 while food and saturation go to 20 and the items are
		// cleared; the one-argument reset then restores health to 20 as well.
		PlayerUtil.reset(alice, false, true, true);
		assertEquals(3, alice.health);
		assertEquals(20, alice.food);
		assertEquals(20, alice.saturation);
		assertTrue(alice.items.isEmpty());
		PlayerUtil.reset(alice);
		assertEquals(20, alice.health);
		alice.maxHealth = 30;
		// heal reads getMaxHealth, so raising maxHealth to 30 heals to 30 instead of 20.
		PlayerUtil.heal(alice);
		assertEquals(30, alice.health);
	}
	
	@Test
	void worldsTakePVPAndOneEnvironmentIsUnloaded() throws Exception {
		Server server = new Server(folder);
		// A copy is kept because unloading removes the world from server.worlds.
		List<Server.Place> worlds = List.copyOf(server.worlds);
		WorldUtil.setPVP(false);
		WorldUtil.disableEnvironment(World.Environment.NETHER);
		assertTrue(worlds.stream().noneMatch(world -> world.pvp));
		assertEquals(List.of(worlds.get(0), worlds.get(2)), server.worlds);
		// Only world_nether, at index 1, is removed, and it was unloaded with saving.
		assertTrue(worlds.get(1).saved);
	}
	
	@Test
	void callRunsTheLoadedPluginAndSkipsAMissingOne() throws Exception {
		Server server = new Server(folder);
		// A name that no plug-in has sends nothing; Example's onCall then broadcasts with its
		// [Game] prefix, which the console receives.
		Callable.call("Nobody");
		assertEquals(List.of(), server.console.received);
		Callable.call("Example");
		assertEquals(List.of("[Game] Example was called"), server.console.received);
	}
	
	private static String plain(Component component) {
		return PlainTextComponentSerializer.plainText().serialize(component);
	}
	
}
