// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String usage) {
		super(usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

	/** Completes through the executor when it is a TabCompleter, as when no completer is set. */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		return executor instanceof TabCompleter ? ((TabCompleter) executor).onTabComplete(sender, this, alias, args) : List.of();
	}
}
