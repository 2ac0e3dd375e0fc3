package FPC.CommandManager;

/**
 * Runs before tab completion reads any group
 *
 */
public interface PreTabCompleter {

	/**
	 * Called before tab completion, so the groups' players can be refreshed
	 * @param groups The groups given to the CommandManager
	 */
	public void onPreTabComplete(Group[] groups);
	
}
