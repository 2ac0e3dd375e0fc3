/*
 * Sets up a small command game on FPC: onEnable saves the default config before building the
 * translator with a colored prefix, then binds executors for the bare game command, join, kick,
 * start and the path stop.now, handing the joined group to the manager. The join executor adds the
 * sender to joined.players and kick removes players by plain display name. The rest broadcast a
 * translated key with their values, and onCall broadcasts a fixed key when another plug-in calls
 * this one.
 */
package example;

import FPC.Callable;
import FPC.Translator;
import FPC.CommandManager.CommandManager;
import FPC.CommandManager.Group;
import FPC.CommandManager.GroupMode;
import FPC.CommandManager.Range;
import FPC.CommandManager.Sender;
import FPC.Util.ComponentUtil;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * An example plug-in built on FPC: the command game, with players who joined it
 *
 */
public class Example extends JavaPlugin implements Callable {

	private Translator translator;
	
	/**
	 * Players who joined the game
	 */
	public Group joined = new Group(GroupMode.INCLUSIVE);
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		translator = new Translator(this, ComponentUtil.color(Component.text("&(gd)[Game]")));
		CommandManager manager = CommandManager.manage("game", joined);
		// Only this executor passes the sender to broadcast, so its reply reaches that one
		// audience rather than everyone; Range(0, 1) lets game hello arrive here with hello as the
		// single value.
		manager.setExecutor((sender, args) -> translator.broadcast(sender, Component.text("example.root"), String.join(" ", args)), new Range(0, 1));
		manager.setExecutor((sender, args) -> {
			// The cast relies on Sender.PLAYER: a console sender gets the only-player message
			// instead and this body never runs.
			joined.players.add((Player) sender);
			translator.broadcast(Component.text("example.joined"), ((Player) sender).displayName());
		}, "join", Sender.PLAYER);
		manager.setExecutor((sender, args) -> {
			joined.players.removeIf(player -> PlainTextComponentSerializer.plainText().serialize(player.displayName()).equals(args[0]));
			translator.broadcast(Component.text("example.kicked"), args[0]);
		}, "kick", Range.one(1));
		manager.setExecutor((sender, args) -> translator.broadcast(Component.text("example.started"), String.join(" ", args)), "start", new Range(0, 3));
		manager.setExecutor((sender, args) -> translator.broadcast(Component.text("example.stopped")), "stop.now");
	}
	
	@Override
	public void onCall() {
		translator.broadcast(Component.text("example.called"));
	}
	
}
