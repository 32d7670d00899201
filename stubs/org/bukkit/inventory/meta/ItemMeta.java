// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Cloneable {
	
	private String displayName;
	private List<String> lore;
	
	public boolean hasDisplayName() {
		return displayName != null;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String name) {
		this.displayName = name;
	}
	
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}
	
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}
	
	/**
	 * Compares only the display name and lore, unlike Bukkit, whose meta also compares
	 * enchantments and other properties.
	 */
	@Override
	public boolean equals(Object o) {
		if(o == null || o.getClass() != getClass()) {
			return false;
		}
		ItemMeta other = (ItemMeta) o;
		return java.util.Objects.equals(displayName, other.displayName) && java.util.Objects.equals(lore, other.lore);
	}
	
	@Override
	public int hashCode() {
		return java.util.Objects.hash(displayName, lore);
	}
	
	@Override
	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
