package FPC;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * FPC's main class, enabled by the server from plugin.yml
 *
 */
public class Plugin extends JavaPlugin {

	private static Plugin plugin;
	
	/**
	 * Translates FPC's own messages, from its language file
	 */
	public Translator translator;
	
	@Override
	public void onEnable() {
		plugin = this;
		// The translator reads the language from the config, so the config is saved first.
		saveDefaultConfig();
		translator = new Translator(this);
	}
	
	/**
	 * Gets the enabled instance of FPC
	 * @return The instance the server enabled
	 */
	public static Plugin getPlugin() {
		return plugin;
	}
	
}
