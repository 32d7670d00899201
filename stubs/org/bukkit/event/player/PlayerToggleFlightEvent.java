// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Sent when a player allowed to fly starts or stops flying (a double tap of jump); cancelled, the flight state stays. */
public class PlayerToggleFlightEvent extends PlayerEvent {
	
	private final boolean flying;
	private boolean cancelled;
	
	public PlayerToggleFlightEvent(Player player, boolean isFlying) {
		super(player);
		this.flying = isFlying;
	}
	
	public boolean isFlying() {
		return flying;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
