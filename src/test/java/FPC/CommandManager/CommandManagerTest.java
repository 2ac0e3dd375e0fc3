/*
 * Runs CommandManager through a Server from package standin: each test builds a fresh server in a
 * temporary folder, which loads FPC and the example, then types console lines. The tests then
 * check what the console received, which recorded executors ran, or what tab completion offers.
 * The manage helper declares a command named test with a chosen usage before handing it to
 * CommandManager.manage, so usages beyond the example's game command can exercise path matching,
 * value ranges and groups.
 */
package FPC.CommandManager;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/**
 * Jobs 2 to 4: the example's command game, and commands of other usages on the stand-in server
 */
class CommandManagerTest {

	@TempDir
	File folder;
	
	Server server;
	
	List<String> ran = new ArrayList<String>();
	
	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
	}
	
	/** Manages the command test with this usage, as if a plug-in declared it */
	CommandManager manage(String usage, Group... groups) {
		// Putting the command in the server's map first is what lets Bukkit.getPluginCommand find
		// it with this usage, and a new PluginCommand replaces any earlier test command.
		server.commands.put("test", new PluginCommand(usage));
		return CommandManager.manage("test", groups);
	}
	
	/** An executor that records its path and the values it got */
	SubcommandExecutor record(String path) {
		// Entries come out as the path followed by Arrays.toString of the values, such as stop[5]
		// or blue.on[], which the assertions compare.
		return (sender, args) -> ran.add(path + Arrays.toString(args));
	}
	
	@Test
	void exampleRunsTheNamedExecutorWithItsValues() {
		server.line("join Alice");
		server.line("as Alice game join");
		server.line("game start red blue");
		server.line("game stop now");
		server.line("game hello");
		assertEquals(List.of("[Game] Alice joined the game", "[Game] Game started with: red blue", "[Game] Game stopped now",
			"[Game] Root ran with: hello"), server.console.received);
	}
	
	@Test
	void errorsSendOneTranslatedMessage() {
		// Console join fails the player check, kick with no value is below Range.one(1), and the
		// extra word after stop now exceeds what that path takes.
		server.line("game join");
		server.line("game kick");
		server.line("game stop now extra");
		manage("[start]").setExecutor(record("start"), "start");
		// Only start is declared for test, so other matches no subcommand and gives the fourth
		// message.
		server.line("test other");
		assertEquals(List.of("Only players can use this command", "Not enough values", "Too many values", "No such command"),
			server.console.received);
	}
	
	@Test
	void theWholePathIsCompared() {
		// red and blue both have on and off children, so matching the last word alone could not
		// tell red.on from blue.on.
		CommandManager manager = manage("[red[on|off]|blue[on|off]]");
		manager.setExecutor(record("red.on"), "red.on");
		manager.setExecutor(record("blue.on"), "blue.on");
		server.line("test blue on");
		assertEquals(List.of("blue.on[]"), ran);
	}
	
	@Test
	void theMostSpecificMatchAloneRuns() {
		CommandManager manager = manage("[start|stop[x|y]]");
		manager.setExecutor(record("stop.x"), "stop.x");
		// stop x runs stop.x with no values, while stop 5 falls back to stop with 5 as its one
		// value.
		manager.setExecutor(record("stop"), "stop", Range.one(1));
		server.line("test stop x");
		server.line("test stop 5");
		assertEquals(List.of("stop.x[]", "stop[5]"), ran);
	}
	
	@Test
	void tabCompletesNamesAndGroupPlayers() {
		server.line("join Alice");
		server.line("join Bob");
		server.line("as Alice game join");
		server.line("as Bob game join");
		assertEquals(List.of("start", "stop"), server.tab("game st"));
		assertEquals(List.of("Alice", "Bob"), server.tab("game kick "));
		// Bob is offered for o even though it does not start with o, while Alice, with no o, is
		// dropped.
		assertEquals(List.of("Bob"), server.tab("game kick o"));
	}
	
	@Test
	void tabCompletesExclusiveAndInvertedGroupsAfterThePreTabCompleter() {
		server.line("join Alice");
		server.line("join Bob");
		server.line("join Carol");
		Group group = new Group(GroupMode.EXCLUSIVE);
		// The completer sets the group to Alice and Bob just before completion; the group is
		// exclusive, so <0> offers the remaining player Carol, and <!0> inverts that to Alice and
		// Bob.
		manage("[pick<0>|ban<!0>]", group).preTabCompleter = groups -> groups[0].players = List.of(server.players.get(0), server.players.get(1));
		assertEquals(List.of("Carol"), server.tab("test pick "));
		assertEquals(List.of("Alice", "Bob"), server.tab("test ban "));
	}
	
}
