/*
 * Resets each joining player to the lobby state set in config: join message, game mode, health,
 * cleared inventory and armour, optional tab prefix, title and tab list, then the hotbar items.
 * The navigator, toggler and extras items are built exactly as the interact listener builds its
 * reference items, so it recognises them on click. Finally the newcomer is hidden from any player
 * in Lobby.toggler.
 */
package listener;

import de.cyne.lobby.Lobby;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

import utils.ItemUtil;
import utils.MessagesUtil;
import utils.TitleAPI;

public class PlayerJoinListener implements Listener {
	
	private Lobby plugin;
	
	public PlayerJoinListener(Lobby main) {
		
		this.plugin = main;
		
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		// Placeholders are replaced before & is converted, so colour codes inside the prefix also
		// take effect.
		e.setJoinMessage(MessagesUtil.cfg.getString("joinmessage").replaceAll("%player%", p.getName()).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
		
		//onJoin Gamemode
		if(plugin.getConfig().getString("onjoin.gamemode").equalsIgnoreCase("SURVIVAL") || plugin.getConfig().getString("onjoin.gamemode").equalsIgnoreCase("0")) {
			// onjoin.gamemode accepts a name or its number, ignoring case: "creative" or "1" gives
			// creative.
			p.setGameMode(GameMode.SURVIVAL);
		}else if(plugin.getConfig().getString("onjoin.gamemode").equalsIgnoreCase("CREATIVE") || plugin.getConfig().getString("onjoin.gamemode").equalsIgnoreCase("1")) {
			p.setGameMode(GameMode.CREATIVE);
		}else if(plugin.getConfig().getString("onjoin.gamemode").equalsIgnoreCase("ADVENTURE") || plugin.getConfig().getString("onjoin.gamemode").equalsIgnoreCase("2")) {
			p.setGameMode(GameMode.ADVENTURE);
		}else {
			// Any other value, such as "3" or "spectator", falls back to adventure.
			p.setGameMode(GameMode.ADVENTURE);
		}
		
		//Updatebenachrichtigung
		if(plugin.getConfig().getBoolean("onjoin.updatenotification") && !Lobby.uptodate && p.hasPermission("core.information")) {
			
			// Sent only when the notification is enabled in config, Lobby.uptodate is false and
			// the player has core.information.
			p.sendMessage("§cLobby §8» §cEin neues Update wurde gefunden!");
			p.sendMessage("§cLobby §8» §7https://www.spigotmc.org/resources/%C2%BB-lobby-de.35799/");
			
		}
		
		double health = plugin.getConfig().getDouble("onjoin.health");
		
		boolean TablistPrefixEnabled = plugin.getConfig().getBoolean("tablistprefix.enabled");
		
		if(TablistPrefixEnabled) {
			Lobby.setPrefix(p);
		}
		
		// Max health must be set before health, because Bukkit rejects a health above the current
		// maximum. With onjoin.health 40 and a maximum of 20, the reverse order would throw.
		p.setMaxHealth(health);
		p.setHealth(health);
		p.setFoodLevel(25);
		// Flight starts off; the move listener turns it back on for players in Lobby.doublejump
		// once they stand on the ground.
		p.setAllowFlight(false);
		p.setFlying(false);
		p.setFireTicks(0);
		p.setExp(0);
		p.setLevel(0);
		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		
		// Title and tab texts are read from the messages config even when their feature is
		// disabled.
		String Title = MessagesUtil.cfg.getString("titleonjoin.title").replaceAll("&", "§");
		String SubTitle = MessagesUtil.cfg.getString("titleonjoin.subtitle").replaceAll("&", "§");
		
		boolean TitleEnabled = plugin.getConfig().getBoolean("titleonjoin.enabled");
		
		if(TitleEnabled) {
			TitleAPI.sendTitle(p, 20, 40, 20, Title, SubTitle);
		}
		
		String Header = MessagesUtil.cfg.getString("tablist.header").replaceAll("&", "§");
		String Footer = MessagesUtil.cfg.getString("tablist.footer").replaceAll("&", "§");
		
		boolean TablistEnabled = plugin.getConfig().getBoolean("tablist.enabled");
		
		if(TablistEnabled) {
			TitleAPI.sendTabTitle(p, Header, Footer);
		}
		
		//Navigator
		ItemStack Navigator = ItemUtil.createLoreItem(plugin.getConfig().getString("items.navigator.name").replaceAll("&", "§"), Material.COMPASS, plugin.getConfig().getString("items.navigator.lore").replaceAll("&", "§"), 1, (short) 0);
		
		//TOGGLER
		ItemStack Toggler= ItemUtil.createLoreItem(plugin.getConfig().getString("items.toggler.playersshowname").replaceAll("&", "§"), Material.BLAZE_ROD, plugin.getConfig().getString("items.toggler.lore").replaceAll("&", "§"), 1, (short) 0);
		
		//Extras
		ItemStack Extras = ItemUtil.createLoreItem(plugin.getConfig().getString("items.extras.name").replaceAll("&", "§"), Material.CHEST, plugin.getConfig().getString("items.extras.lore").replaceAll("&", "§"), 1, (short) 0);
		
		// The default of true means a missing enabled key still gives the item.
		if (plugin.getConfig().getBoolean("items.navigator.enabled", true)) {
			// The slot is stored as a string and parsed; a non-numeric value throws
			// NumberFormatException and ends the handler before the later items and the hiding
			// loop.
			p.getInventory().setItem(Integer.parseInt(plugin.getConfig().getString("items.navigator.slot")), Navigator);
		}
		
		if (plugin.getConfig().getBoolean("items.toggler.enabled", true)) {
			// The "show" variant (blaze rod) is handed out, matching the state in which a new
			// player sees others.
			p.getInventory().setItem(Integer.parseInt(plugin.getConfig().getString("items.toggler.slot")), Toggler);
        }
		
		if (plugin.getConfig().getBoolean("items.extras.enabled", true)) {
			p.getInventory().setItem(Integer.parseInt(plugin.getConfig().getString("items.extras.slot")), Extras);
        }
		
		for(Player players : Bukkit.getOnlinePlayers()) {
			// Players who switched others off with the toggler must not see the newcomer either.
			if(Lobby.toggler.contains(players)) {
				players.hidePlayer(p);
			}
		}
		
		
	}
	
}
