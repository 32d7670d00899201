// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Sent after the player has moved: the player's location is where it went. */
public class PlayerMoveEvent extends PlayerEvent {
	
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
