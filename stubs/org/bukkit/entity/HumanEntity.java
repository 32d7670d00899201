// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity {
	
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	
	public HumanEntity(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public PlayerInventory getInventory() {
		return inventory;
	}
	
	public void openInventory(Inventory inventory) {
		this.openInventory = inventory;
	}
	
	public void closeInventory() {
		this.openInventory = null;
	}
	
	/** The top inventory of the open view: the open menu, or with none the player's own inventory. */
	public Inventory getOpenInventory() {
		return openInventory == null ? inventory : openInventory;
	}
	
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}
	
	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}
}
