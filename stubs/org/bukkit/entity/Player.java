// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity {

	Component displayName();

	void setHealth(double health);

	double getMaxHealth();

	void setFoodLevel(int value);

	void setSaturation(float value);

	PlayerInventory getInventory();
}
