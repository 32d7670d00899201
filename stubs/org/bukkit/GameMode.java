// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
