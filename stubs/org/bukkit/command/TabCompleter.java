// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
