// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A click in the clicker's open view. Raw slots under the top inventory's size are its slots; the
 * next 27 are the player's slots 9 to 35 and the last 9 the hotbar, slots 0 to 8.
 */
public class InventoryClickEvent extends Event {
	
	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final int rawSlot, slot;
	private final ItemStack currentItem;
	private boolean cancelled;
	
	public InventoryClickEvent(HumanEntity whoClicked, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = whoClicked.getOpenInventory();
		this.rawSlot = rawSlot;
		if(rawSlot < inventory.getSize()) {
			this.slot = rawSlot;
			this.currentItem = inventory.getItem(rawSlot);
		} else {
			int bottom = rawSlot - inventory.getSize();
			this.slot = bottom < 27 ? bottom + 9 : bottom - 27;
			this.currentItem = whoClicked.getInventory().getItem(slot);
		}
	}
	
	public HumanEntity getWhoClicked() {
		return whoClicked;
	}
	
	/** The top inventory of the view. */
	public Inventory getInventory() {
		return inventory;
	}
	
	public int getRawSlot() {
		return rawSlot;
	}
	
	public int getSlot() {
		return slot;
	}
	
	public ItemStack getCurrentItem() {
		return currentItem;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
