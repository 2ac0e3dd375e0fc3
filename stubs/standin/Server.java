// Stand-in for a Paper server, not a server: it loads every plugin.yml on the classpath, enables the
// plug-ins in depend order, holds three worlds and the online players, and reads console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	/** The running server, that org.bukkit.Bukkit hands on to. */
	public static Server server;

	public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final List<Place> worlds = new ArrayList<>(List.of(new Place("world", World.Environment.NORMAL),
		new Place("world_nether", World.Environment.NETHER), new Place("world_the_end", World.Environment.THE_END)));
	public final List<Online> players = new ArrayList<>();
	public final Receiver console = new Console();

	/** Starts a server in folder, where plug-ins keep their data under plugins/NAME/. */
	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		server = this;
		List<Map<String, Object>> waiting = new ArrayList<>();
		for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
			try (InputStream in = url.openStream()) {
				Map<String, Object> description = new Yaml().load(in);
				description.put("url", url);
				waiting.add(description);
			}
		}
		while (!waiting.isEmpty()) {
			// Only depend is read, not softdepend or loadbefore; where Paper skips a plug-in whose
			// dependency is missing, this throws and stops the whole start.
			Map<String, Object> description = waiting.stream()
				.filter(d -> plugins.keySet().containsAll((List<String>) d.getOrDefault("depend", List.of())))
				.findFirst().orElseThrow(() -> new IllegalStateException("Missing dependency of " + waiting));
			waiting.remove(description);
			String name = (String) description.get("name");
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init((URL) description.get("url"), new File(folder, "plugins/" + name));
			plugins.put(name, plugin);
			((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of()))
				.forEach((command, values) -> commands.put(command, new PluginCommand(values.get("usage"))));
			// Paper calls onLoad for every plug-in before enabling any, but here each plug-in is
			// enabled as soon as it is created.
			plugin.onEnable();
			System.out.println("Enabled " + name);
		}
	}

	/** Runs a console line: join NAME, as NAME LINE, tab LINE, or a command the console types. */
	public void line(String line) {
		String[] words = line.split(" ", 3);
		switch (words[0]) {
			case "join" -> players.add(new Online(words[1]));
			case "as" -> dispatch(players.stream().filter(p -> p.name.equals(words[1])).findFirst().orElseThrow(), words[2]);
			case "tab" -> System.out.println(tab(line.substring(4)));
			default -> dispatch(console, line);
		}
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0]);
		// Paper tells the sender that the command is unknown; here the message goes to standard
		// output and never reaches the sender's received list.
		if (command == null) System.out.println("Unknown command " + words[0]);
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Completions for a line as a client sends it: a trailing space gives an empty last word. */
	public List<String> tab(String line) {
		String[] words = line.split(" ", -1);
		PluginCommand command = commands.get(words[0]);
		// Completion always runs with the console as sender, whoever would type the line on a real
		// server.
		return command == null ? List.of() : command.tabComplete(console, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.line(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	/** Prints what it receives, with the name in front for a player, and keeps it. */
	public static class Receiver implements CommandSender {
		public final String name;
		public final List<String> received = new ArrayList<>();

		Receiver(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(Component message) {
			String text = PlainTextComponentSerializer.plainText().serialize(message);
			received.add(text);
			System.out.println(this instanceof Player ? "[" + name + "] " + text : text);
		}
	}

	public static class Console extends Receiver implements ConsoleCommandSender {
		Console() {
			super("CONSOLE");
		}
	}

	public static class Online extends Receiver implements Player {
		public double health = 20, maxHealth = 20;
		public int food = 20;
		public float saturation = 5;
		public final List<String> items = new ArrayList<>();

		Online(String name) {
			super(name);
		}

		public Component displayName() {
			return Component.text(name);
		}

		public void setHealth(double health) {
			this.health = health;
		}

		public double getMaxHealth() {
			return maxHealth;
		}

		public void setFoodLevel(int food) {
			this.food = food;
		}

		public void setSaturation(float saturation) {
			this.saturation = saturation;
		}

		public PlayerInventory getInventory() {
			return items::clear;
		}
	}

	public static class Place implements World {
		public final String name;
		public final Environment environment;
		public boolean pvp = true, saved;

		Place(String name, Environment environment) {
			this.name = name;
			this.environment = environment;
		}

		public void setPVP(boolean pvp) {
			this.pvp = pvp;
		}

		public Environment getEnvironment() {
			return environment;
		}
	}
}
