package FPC.CommandManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Players referenced by &lt;#&gt; in a usage, for tab completion
 *
 */
public class Group {

	/**
	 * Whether the players are the ones allowed or the ones excluded
	 */
	public GroupMode mode;
	
	/**
	 * Players of the group
	 */
	public List<Player> players = new ArrayList<Player>();
	
	/**
	 * Creates an empty group
	 * @param mode Whether the players are the ones allowed or the ones excluded
	 */
	public Group(GroupMode mode) {
		this.mode = mode;
	}
	
}
