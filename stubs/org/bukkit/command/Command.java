// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit.command;

public abstract class Command {

	private final String usage;

	protected Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
