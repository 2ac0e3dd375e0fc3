package FPC;

import org.bukkit.Bukkit;

/**
 * Implemented by plugins that can be notified through {@link #call(String)}.
 * If no plugin with the given name is loaded, call(String) does nothing
 *
 */
public interface Callable {
	
	public void onCall();
	
	public static void call(String plugin) {
		// A loaded plugin that does not implement Callable makes this cast throw
		// ClassCastException; only a missing plugin is skipped.
		Callable callable = (Callable) Bukkit.getPluginManager().getPlugin(plugin);
		if (callable != null) callable.onCall();
	}
	
}
