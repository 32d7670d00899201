/*
 * Handles right-clicks with the lobby hotbar items. The compass opens a navigator menu, the chest
 * opens an extras menu, and the blaze rod or stick toggles whether other players are visible. Each
 * click rebuilds the reference items from the plugin config and compares the held item with
 * isSimilar, so names, lore and materials must match the items the join listener hands out. The
 * toggler swaps the held item for its counterpart and keeps the shared Lobby.toggler set in step.
 * The join listener reads that set to hide newcomers from players who turned others off.
 */
package listener;

import de.cyne.lobby.Lobby;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import utils.ItemUtil;
import utils.MessagesUtil;

public class PlayerInteractListener implements Listener {
	
	private Lobby plugin;
	private File file;
	private FileConfiguration lcfg;

	public PlayerInteractListener(Lobby main) {
		
		this.plugin = main;
		// Loads positions.yml from the plugin data folder once, at construction; if the file
		// cannot be loaded, YamlConfiguration returns an empty configuration instead of throwing.
		file = new File(plugin.getDataFolder(), "positions.yml");
		lcfg = YamlConfiguration.loadConfiguration(file);
		
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {

		// The navigator and extras reference items below are built exactly as in the join
		// listener; isSimilar compares type, data and meta, so any change in name, lore or
		// material on one side makes clicks go unrecognised.
		Player p = e.getPlayer();

		//Navigator
		ItemStack Navigator = ItemUtil.createLoreItem(plugin.getConfig().getString("items.navigator.name").replaceAll("&", "§"), Material.COMPASS, plugin.getConfig().getString("items.navigator.lore").replaceAll("&", "§"), 1, (short) 0);
		
		//Extras
		ItemStack Extras = ItemUtil.createLoreItem(plugin.getConfig().getString("items.extras.name").replaceAll("&", "§"), Material.CHEST, plugin.getConfig().getString("items.extras.lore").replaceAll("&", "§"), 1, (short) 0);
		
		// Only right-clicks, in the air or on a block, are handled; left-clicks fall through
		// untouched.
		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// getItem is null when the hand is empty; this guard keeps every isSimilar call below
			// from failing on it.
			if (e.getItem() != null) {
				
				if(e.getItem().isSimilar(Navigator)) {

					// Cancelling keeps the click from also acting on the clicked block.
					e.setCancelled(true);

					// 27 slots make three rows of nine, so slot = row * 9 + column, from 0 to 26.
					Inventory NavigatorINV = Bukkit.createInventory(null, 27, plugin.getConfig().getString("navigator.inventoryname").replaceAll("&", "§"));
					
					// Gray pane with data value 7; its name is only the colour code "§7", so it
					// shows no visible text.
					ItemStack grauglas = ItemUtil.createItem("§7", Material.STAINED_GLASS_PANE, 1, (short) 7);
					
					
					//Spawnpunkt
					Material spawnmaterial = Material.getMaterial(plugin.getConfig().getString("navigator.spawn.material").toUpperCase());
					// Material names are upper-case enum constants, so the config value is
					// upper-cased first: "diamond" finds DIAMOND. getMaterial returns null for an
					// unknown name.
					ItemStack spawnitem = ItemUtil.createLoreItem(plugin.getConfig().getString("navigator.spawn.name").replaceAll("&", "§"), spawnmaterial, plugin.getConfig().getString("navigator.spawn.lore").replaceAll("&", "§"), 1, (short) 0);
					
					Material material1 = Material.getMaterial(plugin.getConfig().getString("navigator.1.material").toUpperCase());
					
					ItemStack item1 = ItemUtil.createLoreItem(plugin.getConfig().getString("navigator.1.name").replaceAll("&", "§"), material1, plugin.getConfig().getString("navigator.1.lore").replaceAll("&", "§"), 1, (short) 0);
					
					Material material2 = Material.getMaterial(plugin.getConfig().getString("navigator.2.material").toUpperCase());
					
					ItemStack item2 = ItemUtil.createLoreItem(plugin.getConfig().getString("navigator.2.name").replaceAll("&", "§"), material2, plugin.getConfig().getString("navigator.2.lore").replaceAll("&", "§"), 1, (short) 0);
					
					Material material3 = Material.getMaterial(plugin.getConfig().getString("navigator.3.material").toUpperCase());
					
					ItemStack item3 = ItemUtil.createLoreItem(plugin.getConfig().getString("navigator.3.name").replaceAll("&", "§"), material3, plugin.getConfig().getString("navigator.3.lore").replaceAll("&", "§"), 1, (short) 0);
					
					Material material4 = Material.getMaterial(plugin.getConfig().getString("navigator.4.material").toUpperCase());
					
					ItemStack item4 = ItemUtil.createLoreItem(plugin.getConfig().getString("navigator.4.name").replaceAll("&", "§"), material4, plugin.getConfig().getString("navigator.4.lore").replaceAll("&", "§"), 1, (short) 0);
					
					Material material5 = Material.getMaterial(plugin.getConfig().getString("navigator.5.material").toUpperCase());
					
					ItemStack item5 = ItemUtil.createLoreItem(plugin.getConfig().getString("navigator.5.name").replaceAll("&", "§"), material5, plugin.getConfig().getString("navigator.5.lore").replaceAll("&", "§"), 1, (short) 0);
					
					Material material6 = Material.getMaterial(plugin.getConfig().getString("navigator.6.material").toUpperCase());
					
					ItemStack item6 = ItemUtil.createLoreItem(plugin.getConfig().getString("navigator.6.name").replaceAll("&", "§"), material6, plugin.getConfig().getString("navigator.6.lore").replaceAll("&", "§"), 1, (short) 0);
					
					Material material7 = Material.getMaterial(plugin.getConfig().getString("navigator.7.material").toUpperCase());
					
					ItemStack item7 = ItemUtil.createLoreItem(plugin.getConfig().getString("navigator.7.name").replaceAll("&", "§"), material7, plugin.getConfig().getString("navigator.7.lore").replaceAll("&", "§"), 1, (short) 0);
					
					Material material8 = Material.getMaterial(plugin.getConfig().getString("navigator.8.material").toUpperCase());
					
					ItemStack item8 = ItemUtil.createLoreItem(plugin.getConfig().getString("navigator.8.name").replaceAll("&", "§"), material8, plugin.getConfig().getString("navigator.8.lore").replaceAll("&", "§"), 1, (short) 0);
					
					//1st
					NavigatorINV.setItem(0, item1);
					
					//2nd
					NavigatorINV.setItem(4, item2);
					
					//3rd
					NavigatorINV.setItem(8, item3);
					
					//2nd row
					NavigatorINV.setItem(11, item4);
					// Configured entries sit at the corners and centres: 0, 4, 8 in the top row,
					// 11, 13 (spawn) and 15 in the middle, 18, 22 and 26 at the bottom. The gray
					// pane fills every other slot, so all 27 are occupied.
					NavigatorINV.setItem(13, spawnitem);
					NavigatorINV.setItem(15, item5);
					
					
					//3rd row
					NavigatorINV.setItem(18, item6);
					NavigatorINV.setItem(22, item7);
					NavigatorINV.setItem(26, item8);
					
					//1st
					NavigatorINV.setItem(1, grauglas);
					NavigatorINV.setItem(2, grauglas);
					NavigatorINV.setItem(3, grauglas);
					
					NavigatorINV.setItem(5, grauglas);
					NavigatorINV.setItem(6, grauglas);
					NavigatorINV.setItem(7, grauglas);
					
					//2nd
					
					NavigatorINV.setItem(9, grauglas);
					NavigatorINV.setItem(10, grauglas);
					NavigatorINV.setItem(12, grauglas);
					NavigatorINV.setItem(14, grauglas);
					
					NavigatorINV.setItem(16, grauglas);
					NavigatorINV.setItem(17, grauglas);
					
					//3rd
					

					NavigatorINV.setItem(19, grauglas);
					NavigatorINV.setItem(20, grauglas);
					NavigatorINV.setItem(21, grauglas);
					
					NavigatorINV.setItem(23, grauglas);
					NavigatorINV.setItem(24, grauglas);
					NavigatorINV.setItem(25, grauglas);
					
					
					// The menu opens first, then the click sound plays at pitch 0.7.
					p.openInventory(NavigatorINV);
					p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
					
				}
				

				
				// Built for any right-click with an item in hand, but filled and opened only when
				// the held item matches the extras item.
				Inventory ExtrasINV = Bukkit.createInventory(null, 27, plugin.getConfig().getString("extras.inventoryname").replaceAll("&", "§"));
				
				if(e.getItem().isSimilar(Extras)) {
					// Cancelling also stops the held chest from being placed when the click lands
					// on a block.
					e.setCancelled(true);
					p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
					ItemStack grauglas = ItemUtil.createItem("§7", Material.STAINED_GLASS_PANE, 1, (short) 7);
					
					// Hats, features and boots go to slots 10, 13 and 16 in the middle row; the
					// pane covers the other 24 slots.
					ItemStack Hats = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.name").replaceAll("&", "§"), Material.PUMPKIN, plugin.getConfig().getString("extras.hats.lore").replaceAll("&", "§"), 1, (short) 0);
					ItemStack Features = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.name").replaceAll("&", "§"), Material.GOLD_INGOT, plugin.getConfig().getString("extras.features.lore").replaceAll("&", "§"), 1, (short) 0);
					ItemStack Boots = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.boots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.lore").replaceAll("&", "§"), 1, (short) 0);
					
					//HÜTE
					ExtrasINV.setItem(10, Hats);
					
					ExtrasINV.setItem(16, Boots);
					
					//FEATURES
					ExtrasINV.setItem(13, Features);
					
					ExtrasINV.setItem(0, grauglas);
					ExtrasINV.setItem(1, grauglas);
					ExtrasINV.setItem(2, grauglas);
					ExtrasINV.setItem(3, grauglas);

					ExtrasINV.setItem(5, grauglas);
					ExtrasINV.setItem(4, grauglas);
					ExtrasINV.setItem(6, grauglas);
					ExtrasINV.setItem(7, grauglas);
					ExtrasINV.setItem(8, grauglas);
					
					ExtrasINV.setItem(9, grauglas);
					ExtrasINV.setItem(11, grauglas);
					ExtrasINV.setItem(12, grauglas);
					
					ExtrasINV.setItem(14, grauglas);
					ExtrasINV.setItem(15, grauglas);
					ExtrasINV.setItem(17, grauglas);
					
					ExtrasINV.setItem(18, grauglas);
					ExtrasINV.setItem(19, grauglas);
					ExtrasINV.setItem(20, grauglas);
					ExtrasINV.setItem(21, grauglas);
					ExtrasINV.setItem(22, grauglas);
					ExtrasINV.setItem(23, grauglas);
					ExtrasINV.setItem(24, grauglas);
					ExtrasINV.setItem(25, grauglas);
					ExtrasINV.setItem(26, grauglas);
					

					p.openInventory(ExtrasINV);
				}
				
				//TOGGLER
				ItemStack TogglerON = ItemUtil.createLoreItem(plugin.getConfig().getString("items.toggler.playersshowname").replaceAll("&", "§"), Material.BLAZE_ROD, plugin.getConfig().getString("items.toggler.lore").replaceAll("&", "§"), 1, (short) 0);
				// Both toggler variants share their lore and differ in name and material (blaze
				// rod versus stick). A held item can therefore match at most one of the two
				// branches below, even though the second is a separate if.
				ItemStack TogglerOFF = ItemUtil.createLoreItem(plugin.getConfig().getString("items.toggler.playershidename").replaceAll("&", "§"), Material.STICK, plugin.getConfig().getString("items.toggler.lore").replaceAll("&", "§"), 1, (short) 0);
				
				// The blaze rod stands for "others visible"; clicking it hides them and hands over
				// the stick.
				if(e.getItem().isSimilar(TogglerON)) {
					e.setCancelled(true);
					
					//Spieler verstecken
					//Inventar
					p.setItemInHand(TogglerOFF);

					// %prefix% is substituted before & is converted, so colour codes written
					// inside the prefix are converted too.
					p.sendMessage(MessagesUtil.cfg.getString("toggler.hideplayersmessage").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
					// Hiding plays the level-up sound at pitch 1; showing uses 0.5, so the two
					// actions sound different.
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					
					// 15 ticks at 20 ticks per second is about 0.75 s of blindness, amplifier 1
					// (level II), which briefly covers the switch.
					PotionEffect blind = new PotionEffect(PotionEffectType.BLINDNESS, 15, 1);
					p.addPotionEffect(blind);	
					
					// Recording the player here lets the join listener hide anyone who joins later
					// from them.
					Lobby.toggler.add(p);
					
					// Covers only players online now; later joiners are hidden by the join
					// listener through Lobby.toggler.
					for(Player all : Bukkit.getOnlinePlayers()) {
						p.hidePlayer(all);
					}
				}if(e.getItem().isSimilar(TogglerOFF)) {
					e.setCancelled(true);
					
					//Spieler anzeigen
					//Inventar
					p.setItemInHand(TogglerON);

					p.sendMessage(MessagesUtil.cfg.getString("toggler.showplayersmessage").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 0.5f);
					
					PotionEffect blind = new PotionEffect(PotionEffectType.BLINDNESS, 15, 1);
					p.addPotionEffect(blind);	
					
					// Leaving the set stops the join listener from hiding new players from this
					// one.
					Lobby.toggler.remove(p);
					
					for(Player all : Bukkit.getOnlinePlayers()) {
						// Players in Lobby.vanish stay hidden even after the toggler is switched
						// back.
						if(!Lobby.vanish.contains(all)) {
							p.showPlayer(all);
						}
					}
				}
			}
		}
	}
}
