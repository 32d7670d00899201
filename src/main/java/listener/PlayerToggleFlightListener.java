package listener;

import de.cyne.lobby.Lobby;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleFlightEvent;

/**
 * The double jump: a player in Lobby.doublejump is allowed to fly, so a double tap of jump asks to
 * fly. That flight is cancelled and the player is pushed forward and up instead. Flight stays
 * disallowed until PlayerMoveListener allows it again on the ground.
 */
public class PlayerToggleFlightListener implements Listener {
	
	@EventHandler
	public void onPlayerToggleFlight(PlayerToggleFlightEvent e) {
		
		Player p = e.getPlayer();
		
		if(Lobby.doublejump.contains(p) && p.getAllowFlight() && p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR && !Lobby.fly.contains(p)) {
			e.setCancelled(true);
			p.setAllowFlight(false);
			p.setVelocity(p.getLocation().getDirection().multiply(1.5).setY(1));
		}
		
	}
	
}
