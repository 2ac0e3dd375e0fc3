package FPC.CommandManager;

import org.bukkit.command.CommandSender;

/**
 * Executes a subcommand
 *
 */
public interface SubcommandExecutor {

	/**
	 * Executes the subcommand
	 * @param sender Who sent the command
	 * @param args The values after the subcommand's path
	 */
	public void execute(CommandSender sender, String[] args);
	
}
