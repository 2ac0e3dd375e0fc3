package FPC.CommandManager;

/**
 * The only kind of sender allowed to use a subcommand
 *
 */
public enum Sender {
	CONSOLE, BLOCK, ENTITY, PLAYER
}
