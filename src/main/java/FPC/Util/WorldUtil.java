package FPC.Util;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class WorldUtil {

	/**
	 * Sets the PvP setting on all loaded worlds
	 * @param pvp Whether PvP is enabled
	 */
	public static void setPVP(boolean pvp) {
		for (World world: Bukkit.getWorlds()) {
			world.setPVP(pvp);
		}
	}
	
	/**
	 * Unloads all worlds of a certain environment type, saving them first
	 * @param environment The environment to disable
	 */
	public static void disableEnvironment(World.Environment environment) {
		for (World world: Bukkit.getWorlds()) {
			// Saves before unloading; the result is ignored, so a world that fails to unload stays
			// loaded without notice.
			if (world.getEnvironment() == environment) Bukkit.unloadWorld(world, true);
		}
	}
	
}
