package FPC.Util;

import org.bukkit.entity.Player;

public class PlayerUtil {

	/**
	 * Sets a player's health to their max health, helpful for pre/post game phases
	 * @param player Player to modify
	 */
	public static void heal(Player player) {
		// Uses the max health, not the health scale, which only sets how health is displayed.
		player.setHealth(player.getMaxHealth());
	}
	
	/**
	 * Makes a player satiated, helpful for pre/post game phases
	 * @param player Player to modify
	 */
	public static void feed(Player player) {
		// 20 is a full food bar; saturation is set to match it.
		player.setFoodLevel(20);
		player.setSaturation(20.0f);
	}
	
	/**
	 * Removes all a player's items from their inventory, helpful for pre/post game phases
	 * @param player Player to modify
	 */
	public static void clear(Player player) {
		player.getInventory().clear();
	}
	
	/**
	 * Heals, feeds and clears the inventory of a player, helpful for pre/post game phases
	 * @param player Player to modify
	 */
	public static void reset(Player player) {
		// Same as reset(player, true, true, true).
		heal(player);
		feed(player);
		clear(player);
	}
	
	/**
	 * Heals, feeds and clears the inventory of a player as selected, helpful for pre/post game phases
	 * @param player Player to modify
	 * @param heal Will heal the player if true, won't do a thing if false
	 * @param feed Will make player have max food if true, won't do a thing if false
	 * @param clear Will clear all items from player if true, won't do a thing if false
	 */
	public static void reset(Player player, boolean heal, boolean feed, boolean clear) {
		if (heal) heal(player);
		if (feed) feed(player);
		if (clear) clear(player);
	}
	
}
