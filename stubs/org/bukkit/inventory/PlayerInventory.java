// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.inventory;

/** The 36 slots of a player (0 to 8 the hotbar), the armour slots and the held hotbar slot. */
public class PlayerInventory extends Inventory {
	
	private ItemStack helmet, chestplate, leggings, boots;
	private int heldItemSlot;
	
	public PlayerInventory() {
		super(36, "container.inventory");
	}
	
	public ItemStack getHelmet() {
		return helmet;
	}
	
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}
	
	public ItemStack getChestplate() {
		return chestplate;
	}
	
	public void setChestplate(ItemStack chestplate) {
		this.chestplate = chestplate;
	}
	
	public ItemStack getLeggings() {
		return leggings;
	}
	
	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}
	
	public ItemStack getBoots() {
		return boots;
	}
	
	public void setBoots(ItemStack boots) {
		this.boots = boots;
	}
	
	public int getHeldItemSlot() {
		return heldItemSlot;
	}
	
	public void setHeldItemSlot(int slot) {
		this.heldItemSlot = slot;
	}
	
	public ItemStack getItemInHand() {
		return getItem(heldItemSlot);
	}
	
	public void setItemInHand(ItemStack item) {
		setItem(heldItemSlot, item);
	}
}
