// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.kyori.adventure.text.Component;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import standin.Server;

public final class Bukkit {

	public static PluginManager getPluginManager() {
		return Server.server.plugins::get;
	}

	public static PluginCommand getPluginCommand(String name) {
		return Server.server.commands.get(name);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return Server.server.players;
	}

	public static int broadcast(Component message) {
		List<CommandSender> all = new ArrayList<>(getOnlinePlayers());
		all.add(Server.server.console);
		all.forEach(receiver -> receiver.sendMessage(message));
		return all.size();
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(Server.server.worlds);
	}

	/**
	 * Unlike Paper, which refuses to unload the main world or one holding players, this stub
	 * unloads any listed world.
	 */
	public static boolean unloadWorld(World world, boolean save) {
		((Server.Place) world).saved |= save;
		return Server.server.worlds.remove(world);
	}
}
