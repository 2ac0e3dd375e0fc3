package FPC.CommandManager;

import net.kyori.adventure.text.Component;

/**
 * Messages sent by CommandManager, as keys of FPC's language file
 *
 */
public class Messages {

	/** Sent when no subcommand matches */
	public static final Component NO_SUCH_COMMAND = Component.text("commandmanager.no-such-command");
	/** Sent when more values are given than the subcommand takes */
	public static final Component TOO_MANY_VALUES = Component.text("commandmanager.too-many-values");
	/** Sent when fewer values are given than the subcommand takes */
	public static final Component NOT_ENOUGH_VALUES = Component.text("commandmanager.not-enough-values");
	/** Sent when a subcommand is only for the console */
	public static final Component ONLY_CONSOLE = Component.text("commandmanager.only-console");
	/** Sent when a subcommand is only for command blocks */
	public static final Component ONLY_BLOCK = Component.text("commandmanager.only-block");
	/** Sent when a subcommand is only for entities */
	public static final Component ONLY_ENTITY = Component.text("commandmanager.only-entity");
	/** Sent when a subcommand is only for players */
	public static final Component ONLY_PLAYER = Component.text("commandmanager.only-player");
	
}
