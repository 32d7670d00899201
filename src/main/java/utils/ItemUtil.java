/*
 * Builds named items for menus and armour. createItem puts a display name on a new stack, and
 * createLoreItem builds on it by adding a one-line lore. createColorArmorWithoutLore names and
 * dyes a leather item from r, g and b, and createColorArmor adds a one-line lore after that. Each
 * step reads the meta, changes it and sets it back, because changes to the meta reach the stack
 * only through setItemMeta.
 */
package utils;

import java.util.Arrays;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemUtil {
	
	public static ItemStack createItem(String name, Material material, int amount, short data) {
		
		ItemStack item = new ItemStack(material, amount, data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
		
	}
	
	public static ItemStack createLoreItem(String name, Material material, String lore, int amount, short data) {
		
		ItemStack item = createItem(name, material, amount, data);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
		
	}
	
	public static ItemStack createColorArmor(String name, Material material, String lore, int amount, short data, int r, int g, int b) {
		
		ItemStack item = createColorArmorWithoutLore(name, material, amount, data, r, g, b);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
		
	}
	
	public static ItemStack createColorArmorWithoutLore(String name, Material material, int amount, short data, int r, int g, int b) {
		
		ItemStack item = new ItemStack(material, amount, data);
		// The cast throws ClassCastException for a material whose meta is not leather armour meta;
		// Color.fromRGB rejects channels outside 0 to 255.
		LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
		meta.setDisplayName(name);
		meta.setColor(Color.fromRGB(r, g, b));
		item.setItemMeta(meta);
		return item;
		
	}
	
}
