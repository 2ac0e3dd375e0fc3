// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit.plugin;

public interface Plugin {
}
