package FPC.CommandManager;

import FPC.Plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.RemoteConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Best used as a replacement for {@link CommandExecutor#onCommand(CommandSender, Command, String, String[])}
 *
 */
public class CommandManager implements CommandExecutor, TabCompleter {

	/**
	 * Children are added before their parent, so the first entry onCommand matches is the most
	 * specific one.
	 */
	private List<Subcommand> subcommands = new ArrayList<Subcommand>();
	
	public PreTabCompleter preTabCompleter;
	
	private Group[] groups;
	
	/**
	 * Builds the subcommands of a command from its usage.
	 * Each [a|b] group in the usage is replaced by a 0# reference to its items.
	 * @param command Command whose usage describes the subcommands
	 * @param groups Optional groups as supported by usage
	 */
	private CommandManager(Command command, Group[] groups) {
		this.groups = groups;
		List<List<String>> items = new ArrayList<List<String>>();
		// Only matches groups with no brackets inside, so inner groups are replaced before the
		// groups that contain them.
		Pattern groupregex = Pattern.compile("\\[[^\\[\\]]++\\]");
		// Items are split on "|", and empty items are skipped.
		Pattern itemregex = Pattern.compile("[^\\[\\]\\|]++");
		Matcher gm;
		String usage = command.getUsage();
		// A new matcher is made on each pass because replacing a group can expose an outer group.
		// Example: "[start|stop[x|y]]" becomes "[start|stop00]" with items 0 = [x, y], then "01"
		// with items 1 = [start, stop00].
		while (true) {
			gm = groupregex.matcher(usage);
			if (!gm.find()) break;
			do {
				usage = usage.replace(gm.group(), "0" + items.size());
				Matcher im = itemregex.matcher(gm.group());
				List<String> item = new ArrayList<String>();
				while (im.find()) item.add(im.group());
				items.add(item);
			} while (gm.find());
		}
		// The root has an empty path, and addpath is false, so its name never becomes part of a
		// child's path.
		addSubcommand(new Subcommand(new String[0], usage), items, groups, false);
	}
	
	/**
	 * Creates a new CommandManager class, and sets it as the CommandExecutor of the specified command
	 * @param command Name of the command specified in plugin.yml
	 * @param groups Optional groups as supported by usage
	 * @return A new CommandManager instance for the specified command
	 */
	public static CommandManager manage(String command, Group... groups) {
		PluginCommand pluginCommand = Bukkit.getPluginCommand(command);
		CommandManager manager = new CommandManager(pluginCommand, groups);
		pluginCommand.setExecutor(manager);
		return manager;
	}
	
	/**
	 * Sets the executor for the sub command at path `subcommand`
	 * @param executor Consumer which provides parameters of CommandManager-relevant data
	 * @param subcommand Dot-separated path of the sub command
	 * @param valueCount Number of values taken after the subcommand is complete, any extras will stop the executor from executing
	 * @param sender Only the described sender has permission to use this command
	 */
	public void setExecutor(SubcommandExecutor executor, String subcommand, Range valueCount, Sender sender) {
		// An empty subcommand splits to [""], which selects the root; "stop.x" selects the entry
		// with path [stop] and name x.
		String[] path = subcommand.split("\\.");
		Subcommand sub = getSubcommand(path, path.length);
		// An unknown path is ignored without any error.
		if (sub == null) return;
		sub.executor = executor;
		// The range is shifted by the path length so it can be compared with the full args length.
		// Example: "stop.x" taking 1 value expects 3 args.
		sub.valueCount = valueCount.add(sub.getPathLength());
		sub.sender = sender;
	}
	
	/**
	 * Sets the executor for the sub command at path `subcommand`
	 * @param executor Consumer which provides parameters of CommandManager-relevant data
	 * @param subcommand Dot-separated path of the sub command
	 * @param valueCount Number of values taken after the subcommand is complete, any extras will stop the executor from executing
	 */
	public void setExecutor(SubcommandExecutor executor, String subcommand, Range valueCount) {
		setExecutor(executor, subcommand, valueCount, null);
	}

	/**
	 * Sets the executor for the sub command at path `subcommand`
	 * @param executor Consumer which provides parameters of CommandManager-relevant data
	 * @param subcommand Dot-separated path of the sub command
	 * @param sender Only the described sender has permission to use this command
	 */
	public void setExecutor(SubcommandExecutor executor, String subcommand, Sender sender) {
		setExecutor(executor, subcommand, Range.one(0), sender);
	}
	
	/**
	 * Sets the executor for the sub command at path `subcommand`, taking no values
	 * @param executor The consumer to set
	 * @param subcommand Dot-separated path of the sub command
	 */
	public void setExecutor(SubcommandExecutor executor, String subcommand) {
		setExecutor(executor, subcommand, Range.one(0), null);
	}
	
	/**
	 * Sets the executor for the root command
	 * @param executor Consumer which provides parameters of CommandManager-relevant data
	 * @param valueCount Number of values taken after the subcommand is complete, any extras will stop the executor from executing
	 * @param sender Only the described sender has permission to use this command
	 */
	public void setExecutor(SubcommandExecutor executor, Range valueCount, Sender sender) {
		setExecutor(executor, "", valueCount, sender);
	}
	
	/**
	 * Sets the executor for the root command
	 * @param executor Consumer which provides parameters of CommandManager-relevant data
	 * @param valueCount Number of values taken after the subcommand is complete, any extras will stop the executor from executing
	 */
	public void setExecutor(SubcommandExecutor executor, Range valueCount) {
		setExecutor(executor, "", valueCount, null);
	}

	/**
	 * Sets the executor for the root command, taking no values
	 * @param executor Consumer which provides parameters of CommandManager-relevant data
	 * @param sender Only the described sender has permission to use this command
	 */
	public void setExecutor(SubcommandExecutor executor, Sender sender) {
		setExecutor(executor, "", Range.one(0), sender);
	}
	
	/**
	 * Sets the executor for the root command, taking no values
	 * @param executor The consumer to set
	 */
	public void setExecutor(SubcommandExecutor executor) {
		setExecutor(executor, "", Range.one(0), null);
	}
	
	/**
	 * Determines what sub command will be run, and runs it
	 * Translates error messages per user configuration
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Sent at the end unless the executor ran; a value count or sender error replaces it with
		// its own message.
		Component message = Messages.NO_SUCH_COMMAND;
		for (int i = 0; i < subcommands.size(); i++) {
			Subcommand subcommand = subcommands.get(i);
			// Requires at least as many args as the path length. The root's empty name matches any
			// args, and then its value count decides.
			if (subcommand.executor != null && args.length > subcommand.getPathLength() - 1 &&
				(subcommand.name.isEmpty() || subcommand.name.equals(args[subcommand.path.length])) &&
				checkPath(subcommand, args, subcommand.path.length + 1)) {
				// Positive means more args than the range allows and negative means fewer.
				int diff = subcommand.valueCount.compare(args.length);
				if (diff > 0) {
					message = Messages.TOO_MANY_VALUES;
				} else if (diff < 0) {
					message = Messages.NOT_ENOUGH_VALUES;
				} else if (
					subcommand.sender != null && (
					subcommand.sender == Sender.CONSOLE && !(sender instanceof ConsoleCommandSender || sender instanceof RemoteConsoleCommandSender) ? (message = Messages.ONLY_CONSOLE) != null :
					subcommand.sender == Sender.BLOCK && !(sender instanceof BlockCommandSender) ? (message = Messages.ONLY_BLOCK) != null :
					subcommand.sender == Sender.ENTITY && !(sender instanceof Entity) ? (message = Messages.ONLY_ENTITY) != null :
					subcommand.sender == Sender.PLAYER && !(sender instanceof Player) ? (message = Messages.ONLY_PLAYER) != null : false)) {
				} else {
					message = null;
					// The executor only receives the values after the path. Example: path stop x
					// with args [stop, x, 5] gives [5].
					subcommand.executor.execute(sender, Arrays.copyOfRange(args, subcommand.getPathLength(), args.length));
				}
				// The first match alone decides.
				break;
			}
		}
		if (message != null) Plugin.getPlugin().translator.broadcast(sender, message);
		// Always true, so Bukkit never prints the usage itself.
		return true;
	}
	
	/**
	 * Gets list of tab completions according to plugin.yml usage
	 */
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		List<String> completions = new ArrayList<String>();
		List<Subcommand> subcommands = getSubcommands(args, args.length);
		// Runs before any group is read, so the hook can refresh group players.
		if (preTabCompleter != null)  preTabCompleter.onPreTabComplete(groups);
		// If no name at this depth starts with the typed text, the previous argument may be a
		// subcommand with a player group.
		if (subcommands.size() == 0 && args.length > 0) {
			Subcommand subcommand = getSubcommand(args, args.length - 1);
			if (subcommand != null && subcommand.group != null) {
				// An inclusive group lists allowed players and an exclusive group lists excluded
				// ones; a "!" reference inverts either.
				if (subcommand.group.mode == GroupMode.INCLUSIVE != subcommand.except) {
					for (int j = 0; j < subcommand.group.players.size(); j++) {
						addPlayer(completions, subcommand.group.players.get(j), args);
					}
				} else {
					for (Player player: Bukkit.getOnlinePlayers()) {
						if (!subcommand.group.players.contains(player)) addPlayer(completions, player, args);
					}
				}
			}
		} else {
			for (int i = 0; i < subcommands.size(); i++) {
				completions.add(subcommands.get(i).name);
			}
		}
		return completions;
	}
	
	/**
	 * Adds a player's display name to a list of completions if it contains the last argument
	 * @param completions - List of completions where the player is added
	 * @param player - Player to add to the list
	 * @param args - Command's arguments, to match against the player's display name
	 */
	private void addPlayer(List<String> completions, Player player, String[] args) {
		String name = PlainTextComponentSerializer.plainText().serialize(player.displayName());
		// Substring match, case-sensitive, on the plain display name.
		if (name.contains(args[args.length - 1])) completions.add(name);
	}
	
	/**
	 * Gets a single sub command from a command
	 * @param path String array which describe arguments of a command
	 * @param length Length of `path` to be used
	 * @return Subcommand which fully matches `path`, or null if it could not be found
	 */
	private Subcommand getSubcommand(String[] path, int length) {
		for (int i = 0; i < subcommands.size(); i++) {
			Subcommand subcommand = subcommands.get(i);
			// Exact name match at depth length - 1, not a prefix match.
			if (subcommand.path.length == length - 1 && subcommand.name.equals(path[length - 1]) && checkPath(subcommand, path, length)) return subcommand;
		}
		return null;
	}
	
	/**
	 * Gets a list of all sub commands whose name starts with the last used argument of `args`
	 * @param args String array which describe arguments of a command
	 * @param length Length of `args` to be used
	 * @return List of all matching subcommands, may be empty
	 */
	private List<Subcommand> getSubcommands(String[] args, int length) {
		List<Subcommand> subcommands = new ArrayList<Subcommand>();
		for (int i = 0; i < this.subcommands.size(); i++) {
			Subcommand subcommand = this.subcommands.get(i);
			if (subcommand.path.length == length - 1 && subcommand.name.startsWith(args[length - 1]) && checkPath(subcommand, args, length)) subcommands.add(subcommand);
		}
		return subcommands;
	}
	
	/**
	 * Checks if path of a subcommand matches a sub command argument
	 * @param subcommand Subcommand which path should be checked
	 * @param path String array which describe arguments of a command
	 * @param length Length of `path` to be used
	 * @return true if all but the last argument of path matches subcommand.path, false otherwise
	 */
	private boolean checkPath(Subcommand subcommand, String[] path, int length) {
		// The last entry of path is not compared; callers check it against the name.
		for (int j = 0; j < length - 1; j++) {
			if (!subcommand.path[j].equals(path[j])) return false;
		}
		return true;
	}
	
	/**
	 * Adds subcommand, and all its derivatives into subcommands list
	 * @param subcommand Subcommand as described by usage
	 * @param items Items referenced by 0#
	 * @param groups Groups referenced by <#> or <!#>
	 * @param addpath If subcommand should add itself to later subcommand paths
	 */
	private void addSubcommand(Subcommand subcommand, List<List<String>> items, Group[] groups, boolean addpath) {
		// "<N>" attaches groups[N], and "<!N>" does the same with except set; an index outside
		// groups throws. Only the first such marker is handled.
		Matcher matcher = Pattern.compile("<(!)?(\\d++)>").matcher(subcommand.name);
		if (matcher.find()) {
			subcommand.name = subcommand.name.replace(matcher.group(), "");
			subcommand.group = groups[Integer.parseInt(matcher.group(2))];
			subcommand.except = matcher.group(1) != null;
		}
		// "0N" expands to one child per entry of items N, with this name appended to the
		// children's path. Example: root "01" becomes name "" with children start and stop00, and
		// stop00 becomes stop with children x and y under path [stop].
		matcher = Pattern.compile("0(\\d++)").matcher(subcommand.name);
		if (matcher.find()) {
			subcommand.name = subcommand.name.replace(matcher.group(), "");
			String[] path = subcommand.path;
			if (addpath) {
				path = Arrays.copyOf(path, path.length + 1);
				path[subcommand.path.length] = subcommand.name;
			}
			List<String> subs = items.get(Integer.parseInt(matcher.group(1)));
			for (int i = 0; i < subs.size(); i++) addSubcommand(new Subcommand(path, subs.get(i)), items, groups, true);
		}
		// Added after its children.
		subcommands.add(subcommand);
	}
	
	private static class Subcommand {
		
		String[] path;
		String name;
		SubcommandExecutor executor;
		Range valueCount;
		Sender sender;
		Group group;
		boolean except;
		
		Subcommand(String[] path, String name) {
			this.path = path;
			this.name = name;
		}
		
		int getPathLength() {
			// The root's empty name does not count. Example: path [stop] with name x gives 2.
			return path.length + (name.length() > 0 ? 1 : 0);
		}
		
	}
	
}
