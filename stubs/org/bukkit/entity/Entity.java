// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
}
