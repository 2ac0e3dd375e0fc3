package FPC.CommandManager;

/**
 * Whether a group's players are the ones allowed or the ones excluded
 *
 */
public enum GroupMode {
	INCLUSIVE, EXCLUSIVE
}
