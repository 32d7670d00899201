/*
 * Runs on every player movement to drive three lobby effects: particle trails for named leather
 * boots, re-enabling flight for double-jump players once they land, and launching players off jump
 * pads. Boot trails match the display name against config and then check a permission for that
 * type. The wearer always gets the particles; other online players get them only while the wearer
 * is not in Lobby.vanish. Flight and jump pads read the shared Lobby.doublejump and Lobby.fly sets
 * and the jumppads settings.
 */
package listener;

import de.cyne.lobby.Lobby;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class PlayerMoveListener implements Listener {
	
	private Lobby plugin;
	
	public PlayerMoveListener(Lobby main) {
		
		this.plugin = main;
		
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		
		Player p = e.getPlayer();
		
		//Schuhe
		if(p.getInventory().getBoots() != null) {
			// Boots are told apart only by display name against config, ignoring case, so boots
			// without one show nothing. The matching permission is still required.
			if(p.getInventory().getBoots().getType().equals(Material.LEATHER_BOOTS) && p.getInventory().getBoots().getItemMeta().hasDisplayName()) {
				//Heart Boots
				if(p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getConfig().getString("extras.boots.heartboots.name").replaceAll("&", "§"))) {
					// In the else-if chain the first matching name wins, in the order heart,
					// music, fire, rainbow, villager. The permission is checked only after a name
					// match, so matching boots without it show nothing and no later type is tried.
					if(p.hasPermission("core.boots.heart")) {
						
						// Spigot's arguments are id, data, x/y/z offset, speed, particle count and
						// radius: four hearts spread up to 0.5 blocks, visible within 16 blocks.
						p.spigot().playEffect(p.getLocation(), Effect.HEART, 1, 1, 0.5f, 0.5f, 0.5f, 1, 4, 16);
						
						// For a vanished wearer only the wearer sees the trail.
						if(!Lobby.vanish.contains(p)) {					
							for(Player players : Bukkit.getOnlinePlayers()) {
								players.spigot().playEffect(p.getLocation(), Effect.HEART, 1, 1, 0.5f, 0.5f, 0.5f, 1, 4, 16);	
							}	
						}
					}
				}
				
				//Music Boots
				else if(p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getConfig().getString("extras.boots.musicboots.name").replaceAll("&", "§"))) {
					if(p.hasPermission("core.boots.music")) {
						
						p.spigot().playEffect(p.getLocation(), Effect.NOTE, 1, 1, 0.5f, 0.5f, 0.5f, 1, 4, 16);
						
						if(!Lobby.vanish.contains(p)) {
							for(Player players : Bukkit.getOnlinePlayers()) {
								players.spigot().playEffect(p.getLocation(), Effect.NOTE, 1, 1, 0.5f, 0.5f, 0.5f, 1, 4, 16);
							}
						}
					}
				}
				
				//Fire Boots
				else if(p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getConfig().getString("extras.boots.fireboots.name").replaceAll("&", "§"))) {
					if(p.hasPermission("core.boots.fire")) {
						
						// Flames use zero spread and speed 0.1, so they stay close to the feet.
						p.spigot().playEffect(p.getLocation(), Effect.FLAME, 1, 1, 0, 0, 0, 0.1f, 4, 16);
						
						if(!Lobby.vanish.contains(p)) {
							for(Player players : Bukkit.getOnlinePlayers()) {
								players.spigot().playEffect(p.getLocation(), Effect.FLAME, 1, 1, 0, 0, 0, 0.1f, 4, 16);	
							}	
						}
					}
				}
				
				//Rainbow Boots
				else if(p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getConfig().getString("extras.boots.rainbowboots.name").replaceAll("&", "§"))) {
					if(p.hasPermission("core.boots.rainbow")) {

						// Coloured dust uses 16 particles per move instead of 4.
						p.spigot().playEffect(p.getLocation(), Effect.COLOURED_DUST, 1, 1, 0.5f, 0.5f, 0.5f, 1, 16, 16);
						
						if(!Lobby.vanish.contains(p)) {					
							for(Player players : Bukkit.getOnlinePlayers()) {
								players.spigot().playEffect(p.getLocation(), Effect.COLOURED_DUST, 1, 1, 0.5f, 0.5f, 0.5f, 1, 16, 16);	
							}	
						}
					}
				}
				
				//Villager Boots
				else if(p.getInventory().getBoots().getItemMeta().getDisplayName().equalsIgnoreCase(plugin.getConfig().getString("extras.boots.villagerboots.name").replaceAll("&", "§"))) {
					if(p.hasPermission("core.boots.villager")) {

						p.spigot().playEffect(p.getLocation(), Effect.HAPPY_VILLAGER, 1, 1, 0.5f, 0.5f, 0.5f, 1, 4, 16);
						
						if(!Lobby.vanish.contains(p)) {					
							for(Player players : Bukkit.getOnlinePlayers()) {
								players.spigot().playEffect(p.getLocation(), Effect.HAPPY_VILLAGER, 1, 1, 0.5f, 0.5f, 0.5f, 1, 4, 16);	
							}	
						}
					}
				}
				
			}
		}
		
		if(Lobby.doublejump.contains(p) && p.isOnGround() && p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR && !Lobby.fly.contains(p)) {
			// Flight is enabled again on every move while the player stands on the ground, in
			// Lobby.doublejump, outside creative and spectator and not in Lobby.fly. Those
			// excluded players keep their current flight setting.
			p.setAllowFlight(true);
		}
		
		//Jumppads
		if(p.getLocation().getBlock().getType() == Material.STONE_PLATE | p.getLocation().getBlock().getType() == Material.IRON_PLATE | (p.getLocation().getBlock().getType() == Material.GOLD_PLATE && p.getLocation().subtract(0, 2, 0).getBlock().getType() == Material.REDSTONE_BLOCK)) {
			// Stone and iron plates launch anywhere; a gold plate launches only with a redstone
			// block two blocks below. The look direction is scaled by jumppads.length and Y is
			// then overwritten with jumppads.hight, so pitch does not change the lift. Facing
			// along +X with length 2 and hight 1 gives (2, 1, 0).
			Vector v = p.getLocation().getDirection().multiply(plugin.getConfig().getDouble("jumppads.length")).setY(plugin.getConfig().getDouble("jumppads.hight"));
			p.setVelocity(v);
			// Player.playEffect and playSound reach only the launched player; the sound plays at
			// volume 0.25, pitch 0.5.
			p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
			p.playSound(p.getLocation(), Sound.WITHER_SHOOT, 0.25f, 0.5f);
		}

	}
	
}
