// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit;

public enum Material {
	AIR, COMPASS, BLAZE_ROD, STICK, CHEST, STAINED_GLASS_PANE, PUMPKIN, GOLD_INGOT, LEATHER_BOOTS,
	MELON_BLOCK, TNT, SPONGE, GLASS, NOTE_BLOCK, BARRIER, FLINT_AND_STEEL, FEATHER,
	STONE_PLATE, IRON_PLATE, GOLD_PLATE, REDSTONE_BLOCK,
	NETHER_STAR, DIAMOND_SWORD, BOW, IRON_SWORD, GRASS, BED, ENDER_PEARL, FISHING_ROD, GOLD_SWORD;
	
	/** The material of that name, or null for an unknown name. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
