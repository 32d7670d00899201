// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	
	private Color color;
	
	public Color getColor() {
		return color;
	}
	
	public void setColor(Color color) {
		this.color = color;
	}
	
	@Override
	public boolean equals(Object o) {
		return super.equals(o) && java.util.Objects.equals(color, ((LeatherArmorMeta) o).color);
	}
	
	@Override
	public int hashCode() {
		return super.hashCode() * 31 + java.util.Objects.hashCode(color);
	}
}
