// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit;

public interface World {

	void setPVP(boolean pvp);

	Environment getEnvironment();

	enum Environment { NORMAL, NETHER, THE_END }
}
