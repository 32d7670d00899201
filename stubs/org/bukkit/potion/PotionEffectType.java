// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.potion;

public final class PotionEffectType {
	
	public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");
	
	private final String name;
	
	private PotionEffectType(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
