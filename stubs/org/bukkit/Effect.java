// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit;

public enum Effect {
	HEART, NOTE, FLAME, COLOURED_DUST, HAPPY_VILLAGER, MOBSPAWNER_FLAMES
}
