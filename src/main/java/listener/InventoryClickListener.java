/*
 * Handles every inventory click for a lobby plugin. A configurable navigator menu teleports
 * players to stored positions, and an extras menu opens hat, boots and feature sub-menus whose
 * buttons equip cosmetics or toggle jetpack and double-jump membership. Each click passes through
 * five blocks in a fixed order (navigator, extras, hats, boots, features), and each block acts
 * only when the clicked inventory's title equals a string rebuilt from the plugin config. Menu
 * items are rebuilt on every click and compared with the clicked item, so the code that builds a
 * menu and the code that matches it must use the same names, lore, materials and data values.
 */
package listener;

import de.cyne.lobby.Lobby;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import utils.ItemUtil;
import utils.MessagesUtil;

/**
 * Holds the plugin reference and a cached positions configuration, and the single event method
 * reads both on each call. Menu text, materials and message templates are read from
 * plugin.getConfig() and MessagesUtil.cfg at click time rather than cached in fields, so nothing
 * in this listener has to be rebuilt when those configuration objects change.
 */
public class InventoryClickListener implements Listener{

	/**
	 * Source of the plugin config and data folder. It is set once in the constructor and read on
	 * every click.
	 */
	private Lobby plugin;
	/**
	 * Points at positions.yml inside the plugin data folder. Only the navigator block reads it,
	 * through lcfg.
	 */
	private File file;
	/**
	 * Used only for contains checks such as "spawn.World". The Location objects themselves are
	 * loaded through Lobby.getLocationUtil(), not read from this object.
	 */
	private FileConfiguration lcfg;
	
	/**
	 * Keeps the plugin for config access and loads positions.yml from the plugin data folder. The
	 * navigator reloads the file on each click in it, so a position written after this listener is
	 * built is seen too. A missing file loads as an empty configuration, so every navigator
	 * position then counts as unset.
	 */
	public InventoryClickListener(Lobby main) {
		this.plugin = main;
		
		this.file = new File(plugin.getDataFolder(), "positions.yml");
		this.lcfg = YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Runs for each click in any inventory. After the initial cancel for players outside
	 * Lobby.edit, five title-guarded blocks run one after another with no early return. Distinct
	 * titles keep each click to one block. If the config gives two menus the same title, every
	 * block whose title matches acts on the same click.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		// The cast assumes the clicker is a Player. Bukkit types getWhoClicked as HumanEntity.
		Player p = (Player) e.getWhoClicked();		
		
		// Only the size of this inventory is used, as the upper bound of the raw-slot check below.
		// It is not opened here, and its title is not the one the navigator check compares
		// against.
		Inventory NavigatorINV = Bukkit.createInventory(null, 27, "§7Navigation");
		
		// Each navigator.<key>.material string is upper-cased and looked up as a Material name, so
		// "diamond" becomes DIAMOND. A name Material.getMaterial does not know gives null, and
		// equals(null) is false, so that slot's type check can never match and a click there is
		// only cancelled.
		Material spawnmaterial = Material.getMaterial(plugin.getConfig().getString("navigator.spawn.material").toUpperCase());
		Material material1 = Material.getMaterial(plugin.getConfig().getString("navigator.1.material").toUpperCase());
		Material material2 = Material.getMaterial(plugin.getConfig().getString("navigator.2.material").toUpperCase());
		Material material3 = Material.getMaterial(plugin.getConfig().getString("navigator.3.material").toUpperCase());
		Material material4 = Material.getMaterial(plugin.getConfig().getString("navigator.4.material").toUpperCase());
		Material material5 = Material.getMaterial(plugin.getConfig().getString("navigator.5.material").toUpperCase());
		Material material6 = Material.getMaterial(plugin.getConfig().getString("navigator.6.material").toUpperCase());
		Material material7 = Material.getMaterial(plugin.getConfig().getString("navigator.7.material").toUpperCase());
		// material1 to material8 belong to navigator keys 1 to 8, which are matched in slots 0, 4,
		// 8, 11, 15, 18, 22 and 26. The spawn entry is matched in slot 13.
		Material material8 = Material.getMaterial(plugin.getConfig().getString("navigator.8.material").toUpperCase());
		
		// Players not in Lobby.edit have every click cancelled, in any inventory, their own
		// included. Players in the set keep normal clicks everywhere except the menus below, whose
		// blocks cancel again on their own.
		if(!Lobby.edit.contains(p)){
		e.setCancelled(true);
		}
			// Raw slots number the top inventory first, so raw slots 0 to 26 are the 27 menu
			// slots. This condition has no braces and guards only the nested if that follows it.
			if(e.getRawSlot() >= 0 && e.getRawSlot() <= NavigatorINV.getSize())
				if(e.getCurrentItem() != null){
					// The open inventory's title is compared case-insensitively with
					// navigator.inventoryname after every & is turned into §. For example, a
					// configured "&7Navigation" matches a title of "§7navigation".
					if(e.getInventory().getTitle().equalsIgnoreCase(plugin.getConfig().getString("navigator.inventoryname").replaceAll("&", "§"))){
					// This second cancel makes sure that even players in Lobby.edit cannot move
					// items out of the navigator.
					e.setCancelled(true);
					lcfg = YamlConfiguration.loadConfiguration(file);
					
					// getSlot is the index inside the clicked inventory. Each slot branch checks
					// three things in order: the item type equals the configured material, the
					// display name equals the configured name with & turned into §, and
					// positions.yml holds a World entry for that key. A mismatch in either of the
					// first two checks leaves the click cancelled with no message.
					if(e.getSlot() == 13){
						if(e.getCurrentItem().getType().equals(spawnmaterial)){
							if(e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.getConfig().getString("navigator.spawn.name").replaceAll("&", "§"))){
								// A position counts as set as soon as its World key exists. No
								// other coordinate key is checked before loading.
								if(lcfg.contains("spawn.World")){
									// Loads the Location saved under "spawn". The key passed here
									// must match the prefix of the contains check just above, or a
									// set position could be reported while a different one is
									// loaded.
									Location spawn = Lobby.getLocationUtil().LoadLocation("spawn");
									p.teleport(spawn);
									// The sound plays at the player's location after the teleport,
									// so it is heard at the destination and not at the menu.
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									// Placeholders are replaced before & becomes §, so colour
									// codes inside the prefix or the configured name are converted
									// too. For example, "%prefix% &7to %position%" with prefix
									// "&8[Lobby]" and name "&aSpawn" gives "§8[Lobby] §7to
									// §aSpawn". Because replaceAll reads its replacement as a
									// pattern replacement, a $ or a backslash in the prefix or
									// name is not inserted literally.
									p.sendMessage(MessagesUtil.cfg.getString("navigator.teleport").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.spawn.name")).replaceAll("&", "§"));
								}else{
									
									// Holders of core.information get the admin text with the raw
									// positions key ("Spawn" here, "1" to "8" in the other
									// branches). All other players get the configured display name
									// instead.
									if(p.hasPermission("core.information")){
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.admin").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", "Spawn").replaceAll("&", "§"));
									}else{
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.default").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.spawn.name")).replaceAll("&", "§"));
									}
									// Only this missing-position branch closes the inventory. The
									// teleport branch above leaves the closing to the teleport
									// itself.
									p.closeInventory();
								}
							
							}
						}
					}else if(e.getSlot() == 0){
						// Key 1 in slot 0 uses the same three-step check as the spawn slot. Keys 2
						// to 8 below repeat it, each with its own slot, material, name and
						// positions key.
						if(e.getCurrentItem().getType().equals(material1)){
							if(e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.getConfig().getString("navigator.1.name").replaceAll("&", "§"))){
								// The positions key "1" appears three times in this branch: in the
								// contains check, in LoadLocation and in the admin message. All
								// three must stay in step.
								if(lcfg.contains("1.World")){
									Location loc1 = Lobby.getLocationUtil().LoadLocation("1");
									p.teleport(loc1);
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									p.sendMessage(MessagesUtil.cfg.getString("navigator.teleport").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.1.name")).replaceAll("&", "§"));
								}else{
									if(p.hasPermission("core.information")){
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.admin").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", "1").replaceAll("&", "§"));
									}else{
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.default").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.1.name")).replaceAll("&", "§"));
									}
									p.closeInventory();
								}

							
							}
						}
					}else if(e.getSlot() == 4){
						// Key 2 in slot 4, compared against material2 and navigator.2.name.
						if(e.getCurrentItem().getType().equals(material2)){
							if(e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.getConfig().getString("navigator.2.name").replaceAll("&", "§"))){
								// The key "2" must match in the contains check, in LoadLocation
								// and in the admin message.
								if(lcfg.contains("2.World")){
									Location loc2 = Lobby.getLocationUtil().LoadLocation("2");
									p.teleport(loc2);
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									p.sendMessage(MessagesUtil.cfg.getString("navigator.teleport").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.2.name")).replaceAll("&", "§"));
								}else{
									if(p.hasPermission("core.information")){
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.admin").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", "2").replaceAll("&", "§"));
									}else{
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.default").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.2.name")).replaceAll("&", "§"));
									}
									p.closeInventory();
								}
								
							
							}
						}
					}else if(e.getSlot() == 8){
						// Key 3 in slot 8, the last slot of the top row.
						if(e.getCurrentItem().getType().equals(material3)){
							if(e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.getConfig().getString("navigator.3.name").replaceAll("&", "§"))){
								if(lcfg.contains("3.World")){
									Location loc3 = Lobby.getLocationUtil().LoadLocation("3");
									p.teleport(loc3);
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									p.sendMessage(MessagesUtil.cfg.getString("navigator.teleport").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.3.name")).replaceAll("&", "§"));
								}else{
									if(p.hasPermission("core.information")){
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.admin").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", "3").replaceAll("&", "§"));
									}else{
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.default").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.3.name")).replaceAll("&", "§"));
									}
									p.closeInventory();
								}
							
								
							
							}
						}
					}else if(e.getSlot() == 11){
						// Key 4 in slot 11, on the middle row to the left of the spawn slot.
						if(e.getCurrentItem().getType().equals(material4)){
							if(e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.getConfig().getString("navigator.4.name").replaceAll("&", "§"))){
								if(lcfg.contains("4.World")){
									Location loc4 = Lobby.getLocationUtil().LoadLocation("4");
									p.teleport(loc4);
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									p.sendMessage(MessagesUtil.cfg.getString("navigator.teleport").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.4.name")).replaceAll("&", "§"));
								}else{
									if(p.hasPermission("core.information")){
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.admin").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", "4").replaceAll("&", "§"));
									}else{
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.default").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.4.name")).replaceAll("&", "§"));
									}
									p.closeInventory();
								}
									
							
							}
						}
					}else if(e.getSlot() == 15){
						// Key 5 in slot 15, on the middle row to the right of the spawn slot.
						if(e.getCurrentItem().getType().equals(material5)){
							if(e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.getConfig().getString("navigator.5.name").replaceAll("&", "§"))){
								if(lcfg.contains("5.World")){
									Location loc5 = Lobby.getLocationUtil().LoadLocation("5");
									p.teleport(loc5);
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									p.sendMessage(MessagesUtil.cfg.getString("navigator.teleport").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.5.name")).replaceAll("&", "§"));
								}else{
									if(p.hasPermission("core.information")){
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.admin").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", "5").replaceAll("&", "§"));
									}else{
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.default").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.5.name")).replaceAll("&", "§"));
									}
									p.closeInventory();
								}
								
							
							}
						}
					}else if(e.getSlot() == 18){
						// Key 6 in slot 18, the first slot of the bottom row.
						if(e.getCurrentItem().getType().equals(material6)){
							if(e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.getConfig().getString("navigator.6.name").replaceAll("&", "§"))){
								if(lcfg.contains("6.World")){
									Location loc6 = Lobby.getLocationUtil().LoadLocation("6");
									p.teleport(loc6);
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									p.sendMessage(MessagesUtil.cfg.getString("navigator.teleport").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.6.name")).replaceAll("&", "§"));
								}else{
									if(p.hasPermission("core.information")){
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.admin").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", "6").replaceAll("&", "§"));
									}else{
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.default").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.6.name")).replaceAll("&", "§"));
									}
									p.closeInventory();
								}
								
							
							}
						}
					}else if(e.getSlot() == 22){
						// Key 7 in slot 22, directly below the spawn slot.
						if(e.getCurrentItem().getType().equals(material7)){
							if(e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.getConfig().getString("navigator.7.name").replaceAll("&", "§"))){
								if(lcfg.contains("7.World")){
									Location loc7 = Lobby.getLocationUtil().LoadLocation("7");
									p.teleport(loc7);
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									p.sendMessage(MessagesUtil.cfg.getString("navigator.teleport").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.7.name")).replaceAll("&", "§"));
								}else{
									if(p.hasPermission("core.information")){
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.admin").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", "7").replaceAll("&", "§"));
									}else{
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.default").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.7.name")).replaceAll("&", "§"));
									}
									p.closeInventory();
								}
								
							
							}
						}
					}else if(e.getSlot() == 26){
						// Key 8 in slot 26, the last slot of the 27-slot menu. Any other slot
						// matches no branch, so a click there is only cancelled.
						if(e.getCurrentItem().getType().equals(material8)){
							if(e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.getConfig().getString("navigator.8.name").replaceAll("&", "§"))){
								if(lcfg.contains("8.World")){
									Location loc8 = Lobby.getLocationUtil().LoadLocation("8");
									p.teleport(loc8);
									p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
									p.sendMessage(MessagesUtil.cfg.getString("navigator.teleport").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.8.name")).replaceAll("&", "§"));
								}else{
									if(p.hasPermission("core.information")){
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.admin").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", "8").replaceAll("&", "§"));
									}else{
										p.sendMessage(MessagesUtil.cfg.getString("navigator.missingposition.default").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("%position%", plugin.getConfig().getString("navigator.8.name")).replaceAll("&", "§"));
									}
									p.closeInventory();
								}
								
							
							}
						}
					}
				}
			}
			
			// Like NavigatorINV, only its size is used, as the raw-slot bound below. The extras
			// title check rebuilds the title string from config instead of reading it from this
			// object.
			Inventory ExtrasINV = Bukkit.createInventory(null, 27, plugin.getConfig().getString("extras.inventoryname").replaceAll("&", "§"));
			// A sub-menu title is the extras title, then " §8» §r", then the sub-menu name. For
			// example, "&6Extras" with "&cHats" gives "§6Extras §8» §r§cHats". The hats block
			// below rebuilds this string to recognise the menu, so both must stay identical.
			Inventory HatsINV = Bukkit.createInventory(null, 27, plugin.getConfig().getString("extras.inventoryname").replaceAll("&", "§") +" §8» §r" +plugin.getConfig().getString("extras.hats.name").replaceAll("&", "§"));
			
			// Created empty on every click, like HatsINV and BootsINV. It is filled and opened
			// only when the Features button is clicked.
			Inventory FeaturesINV = Bukkit.createInventory(null, 27, plugin.getConfig().getString("extras.inventoryname").replaceAll("&", "§") +" §8» §r" +plugin.getConfig().getString("extras.features.name").replaceAll("&", "§"));
			
			// The boots sub-menu title is built the same way as the hats title, with the boots
			// name after the separator. The boots handling block further down must rebuild exactly
			// this string.
			Inventory BootsINV = Bukkit.createInventory(null, 27, plugin.getConfig().getString("extras.inventoryname").replaceAll("&", "§") +" §8» §r" +plugin.getConfig().getString("extras.boots.name").replaceAll("&", "§"));
			
		
			
			// Reference buttons for the extras menu, built with amount 1 and data 0. isSimilar
			// ignores stack size but compares type, data and the whole meta, so the items shown in
			// the extras menu must carry exactly these names and lore for the branches below to
			// react.
			ItemStack Hats = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.name").replaceAll("&", "§"), Material.PUMPKIN, plugin.getConfig().getString("extras.hats.lore").replaceAll("&", "§"), 1, (short)0);
			ItemStack Features = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.name").replaceAll("&", "§"), Material.GOLD_INGOT, plugin.getConfig().getString("extras.features.lore").replaceAll("&", "§"), 1, (short)0);
			ItemStack Boots = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.boots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.lore").replaceAll("&", "§"), 1, (short)0);
			
			
				// Uses the same raw-slot and title guard as the navigator. The three ifs have no
				// braces and nest into a single condition.
				if(e.getRawSlot() >= 0 && e.getRawSlot() <= ExtrasINV.getSize())
				if(e.getCurrentItem() != null)
					if(e.getInventory().getTitle().equalsIgnoreCase(plugin.getConfig().getString("extras.inventoryname").replaceAll("&", "§"))){
					// Cancelling here keeps the three buttons in the extras menu while their
					// sub-menus open.
					e.setCancelled(true);
						// Opening a new inventory inside the click handler replaces the extras
						// view. The later blocks still see the extras title through
						// e.getInventory(), so they do not also react to this same click.
						if(e.getCurrentItem().isSimilar(Hats)){
						// Grey filler pane with data value 7 and a name that is only a colour
						// code. It is built anew in each sub-menu branch.
						ItemStack grauglas = ItemUtil.createItem("§7", Material.STAINED_GLASS_PANE, 1, (short)7);
						
						
						
						
						// These menu items carry lore. The hats block below builds identical lore
						// items to recognise clicks, so material, data and config keys must match
						// on both sides.
						ItemStack Melone = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.melonhat.name").replaceAll("&", "§"), Material.MELON_BLOCK, plugin.getConfig().getString("extras.hats.melonhat.lore").replaceAll("&", "§"), 1, (short)0);		
						ItemStack TNT = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.tnthat.name").replaceAll("&", "§"), Material.TNT, plugin.getConfig().getString("extras.hats.tnthat.lore").replaceAll("&", "§"), 1, (short)0);
						ItemStack Schwamm = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.spongehat.name").replaceAll("&", "§"), Material.SPONGE, plugin.getConfig().getString("extras.hats.spongehat.lore").replaceAll("&", "§"), 1, (short)0);						
						ItemStack Glas = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.glashat.name").replaceAll("&", "§"), Material.GLASS, plugin.getConfig().getString("extras.hats.glashat.lore").replaceAll("&", "§"), 1, (short)0);
						ItemStack Noteblock = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.noteblockhat.name").replaceAll("&", "§"), Material.NOTE_BLOCK, plugin.getConfig().getString("extras.hats.noteblockhat.lore").replaceAll("&", "§"), 1, (short)0);
						// The barrier button is the only hat entry without a permission check. In
						// the hats block, clicking it clears the helmet slot.
						ItemStack Entfernen = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.remove.name").replaceAll("&", "§"), Material.BARRIER, plugin.getConfig().getString("extras.hats.remove.lore").replaceAll("&", "§"), 1, (short)0);
						
						// Slots 10 to 14 hold the five hats and slot 16 holds the remove button.
						// The filler covers slots 0 to 9, 15 and 17 to 26, so none of the 27 slots
						// is left empty.
						HatsINV.setItem(10, Melone);
						HatsINV.setItem(11, TNT);
						HatsINV.setItem(12, Schwamm);
						HatsINV.setItem(13, Glas);
						HatsINV.setItem(14, Noteblock);
						HatsINV.setItem(16, Entfernen);
						
						// Filler slots are set individually, and 4 is set after 5. The order does
						// not matter because each slot is written only once.
						HatsINV.setItem(0, grauglas);
						HatsINV.setItem(1, grauglas);
						HatsINV.setItem(2, grauglas);
						HatsINV.setItem(3, grauglas);
						HatsINV.setItem(5, grauglas);
						HatsINV.setItem(4, grauglas);
						HatsINV.setItem(6, grauglas);
						HatsINV.setItem(7, grauglas);
						HatsINV.setItem(8, grauglas);
						HatsINV.setItem(9, grauglas);
						HatsINV.setItem(15, grauglas);
						HatsINV.setItem(17, grauglas);
						HatsINV.setItem(18, grauglas);
						HatsINV.setItem(19, grauglas);
						HatsINV.setItem(20, grauglas);
						HatsINV.setItem(21, grauglas);
						HatsINV.setItem(22, grauglas);
						HatsINV.setItem(23, grauglas);
						HatsINV.setItem(24, grauglas);
						HatsINV.setItem(25, grauglas);
						HatsINV.setItem(26, grauglas);
						

						// The menu opens only after every slot has been set, so it appears already
						// full.
						p.openInventory(HatsINV);
						p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
						
						
						}
						// This is an independent if, not an else-if. The Hats, Features and Boots
						// buttons differ in material, so at most one of these three branches
						// matches a given click.
						if(e.getCurrentItem().isSimilar(Features)){
							ItemStack grauglas = ItemUtil.createItem("§7", Material.STAINED_GLASS_PANE, 1, (short)7);
							// Each feature has two items that share material and lore and differ
							// only in the name, taken from the .deactiveted or .activeted key. The
							// features block tells them apart by that name alone. If both keys
							// hold the same text, the two items are similar and the .deactiveted
							// variant is matched first.
							ItemStack Jetpack = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.jetpack.name.deactiveted").replaceAll("&", "§"), Material.FLINT_AND_STEEL, plugin.getConfig().getString("extras.features.jetpack.lore").replaceAll("&", "§"), 1, (short)0);		
							ItemStack JetpackON = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.jetpack.name.activeted").replaceAll("&", "§"), Material.FLINT_AND_STEEL, plugin.getConfig().getString("extras.features.jetpack.lore").replaceAll("&", "§"), 1, (short)0);
							ItemStack Doppelsprung = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.doublejump.name.deactiveted").replaceAll("&", "§"), Material.FEATHER, plugin.getConfig().getString("extras.features.doublejump.lore").replaceAll("&", "§"), 1, (short)0);						
							ItemStack DoppelsprungON = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.doublejump.name.activeted").replaceAll("&", "§"), Material.FEATHER, plugin.getConfig().getString("extras.features.doublejump.lore").replaceAll("&", "§"), 1, (short)0);
							// Fixed-text entry that does not come from config. The features block
							// has no branch for BARRIER, so a click on it is only cancelled.
							ItemStack comingsoon = ItemUtil.createLoreItem("§ccoming soon!", Material.BARRIER, " §8» §7this feature is coming soon!", 1, (short)0);
						
							// Membership in Lobby.jetpack or Lobby.doublejump decides which
							// variant is shown. The features block below switches state by which
							// variant was clicked, not by re-reading the set.
							if(Lobby.jetpack.contains(p)){
								FeaturesINV.setItem(10, JetpackON);
							}else{
								FeaturesINV.setItem(10, Jetpack);
						
							}
							if(Lobby.doublejump.contains(p)){
								FeaturesINV.setItem(13, DoppelsprungON);
							}else{
								FeaturesINV.setItem(13, Doppelsprung);
							}
							// Feature entries sit in slots 10, 13 and 16. The filler covers slots
							// 0 to 9, 11, 12, 14, 15 and 17 to 26, which fills all 27 slots.
							FeaturesINV.setItem(16, comingsoon);					
							FeaturesINV.setItem(0, grauglas);
							FeaturesINV.setItem(1, grauglas);
							FeaturesINV.setItem(2, grauglas);
							FeaturesINV.setItem(3, grauglas);
							FeaturesINV.setItem(5, grauglas);
							FeaturesINV.setItem(4, grauglas);
							FeaturesINV.setItem(6, grauglas);
							FeaturesINV.setItem(7, grauglas);
							FeaturesINV.setItem(8, grauglas);
							FeaturesINV.setItem(9, grauglas);
							FeaturesINV.setItem(11, grauglas);
							FeaturesINV.setItem(12, grauglas);
							FeaturesINV.setItem(14, grauglas);
							FeaturesINV.setItem(15, grauglas);
							FeaturesINV.setItem(17, grauglas);
							FeaturesINV.setItem(18, grauglas);
							FeaturesINV.setItem(19, grauglas);
							FeaturesINV.setItem(20, grauglas);
							FeaturesINV.setItem(21, grauglas);
							FeaturesINV.setItem(22, grauglas);
							FeaturesINV.setItem(23, grauglas);
							FeaturesINV.setItem(24, grauglas);
							FeaturesINV.setItem(25, grauglas);
							FeaturesINV.setItem(26, grauglas);

							// The menu opens after the variant choice above, so it reflects set
							// membership at the moment of this click.
							p.openInventory(FeaturesINV);
							p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
						}if(e.getCurrentItem().isSimilar(Boots)){
							// Same grey filler as in the hats and features menus.
							ItemStack grauglas = ItemUtil.createItem("§7", Material.STAINED_GLASS_PANE, 1, (short)7);
							
							// The three trailing numbers passed to createColorArmor must equal
							// those in the boots block below, because isSimilar compares the full meta.
							ItemStack HerzBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.heartboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.heartboots.lore").replaceAll("&", "§"), 1, (short)0, 255, 0, 0);
							ItemStack MusikBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.musicboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.musicboots.lore").replaceAll("&", "§"), 1, (short)0, 180, 0, 250);
							ItemStack FeuerBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.fireboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.fireboots.lore").replaceAll("&", "§"), 1, (short)0, 255, 180, 0);
							ItemStack MagieBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.rainbowboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.rainbowboots.lore").replaceAll("&", "§"), 1, (short)0, 255, 255, 0);
							ItemStack VillagerBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.villagerboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.villagerboots.lore").replaceAll("&", "§"), 1, (short)0, 50, 200, 0);				
							// The boots remove button reads its own keys under
							// extras.boots.remove. Both remove buttons are barriers, and they are
							// told apart only by the menu title they appear in.
							ItemStack Entfernen = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.boots.remove.name").replaceAll("&", "§"), Material.BARRIER, plugin.getConfig().getString("extras.boots.remove.lore").replaceAll("&", "§"), 1, (short)0);
							
							// Boots go in slots 10 to 14 and the remove button in slot 16, the
							// same layout as the hats menu.
							BootsINV.setItem(10, HerzBoots);
							BootsINV.setItem(11, MusikBoots);
							BootsINV.setItem(12, FeuerBoots);
							BootsINV.setItem(13, MagieBoots);
							BootsINV.setItem(14, VillagerBoots);
							BootsINV.setItem(16, Entfernen);
							
							// The filler covers slots 0 to 9, 15 and 17 to 26.
							BootsINV.setItem(0, grauglas);
							BootsINV.setItem(1, grauglas);
							BootsINV.setItem(2, grauglas);
							BootsINV.setItem(3, grauglas);
							BootsINV.setItem(5, grauglas);
							BootsINV.setItem(4, grauglas);
							BootsINV.setItem(6, grauglas);
							BootsINV.setItem(7, grauglas);
							BootsINV.setItem(8, grauglas);
							BootsINV.setItem(9, grauglas);
							BootsINV.setItem(15, grauglas);
							BootsINV.setItem(17, grauglas);
							BootsINV.setItem(18, grauglas);
							BootsINV.setItem(19, grauglas);
							BootsINV.setItem(20, grauglas);
							BootsINV.setItem(21, grauglas);
							BootsINV.setItem(22, grauglas);
							BootsINV.setItem(23, grauglas);
							BootsINV.setItem(24, grauglas);
							BootsINV.setItem(25, grauglas);
							BootsINV.setItem(26, grauglas);
							
				
							// Opening after all slots are set, followed by the shared click sound.
							p.openInventory(BootsINV);
							p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
							}
					
					}
				
			// Hat sub-menu handling. The title must equal the string built above for HatsINV.
			if(e.getRawSlot() >= 0 && e.getRawSlot() <= HatsINV.getSize())
				if(e.getCurrentItem() != null)
					if(e.getInventory().getTitle().equalsIgnoreCase(plugin.getConfig().getString("extras.inventoryname").replaceAll("&", "§") +" §8» §r" +plugin.getConfig().getString("extras.hats.name").replaceAll("&", "§"))){
					e.setCancelled(true);
	
						// Each hat is built twice. The lore version, identical to the menu button,
						// is used only for matching. The numbered copy without lore is what goes
						// on the player's head. Melone1 uses data 0 while the other worn copies
						// use data 1, so a worn block can differ in data value from its menu icon.
						ItemStack Melone = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.melonhat.name").replaceAll("&", "§"), Material.MELON_BLOCK, plugin.getConfig().getString("extras.hats.melonhat.lore").replaceAll("&", "§"), 1, (short)0);
						ItemStack Melone1 = ItemUtil.createItem(plugin.getConfig().getString("extras.hats.melonhat.name").replaceAll("&", "§"), Material.MELON_BLOCK, 1, (short)0);
						ItemStack TNT = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.tnthat.name").replaceAll("&", "§"), Material.TNT, plugin.getConfig().getString("extras.hats.tnthat.lore").replaceAll("&", "§"), 1, (short)0);
						ItemStack TNT1 = ItemUtil.createItem(plugin.getConfig().getString("extras.hats.tnthat.name").replaceAll("&", "§"), Material.TNT, 1, (short)1);
						ItemStack Schwamm = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.spongehat.name").replaceAll("&", "§"), Material.SPONGE, plugin.getConfig().getString("extras.hats.spongehat.lore").replaceAll("&", "§"), 1, (short)0);						
						ItemStack Schwamm1 = ItemUtil.createItem(plugin.getConfig().getString("extras.hats.spongehat.name").replaceAll("&", "§"), Material.SPONGE, 1, (short)1);						
						ItemStack Glas = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.glashat.name").replaceAll("&", "§"), Material.GLASS, plugin.getConfig().getString("extras.hats.glashat.lore").replaceAll("&", "§"), 1, (short)0);
						ItemStack Glas1 = ItemUtil.createItem(plugin.getConfig().getString("extras.hats.glashat.name").replaceAll("&", "§"), Material.GLASS, 1, (short)1);
						ItemStack Noteblock = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.noteblockhat.name").replaceAll("&", "§"), Material.NOTE_BLOCK, plugin.getConfig().getString("extras.hats.noteblockhat.lore").replaceAll("&", "§"), 1, (short)0);
						ItemStack Noteblock1 = ItemUtil.createItem(plugin.getConfig().getString("extras.hats.noteblockhat.name").replaceAll("&", "§"), Material.NOTE_BLOCK, 1, (short)1);
						ItemStack Entfernen = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.hats.remove.name").replaceAll("&", "§"), Material.BARRIER, plugin.getConfig().getString("extras.hats.remove.lore").replaceAll("&", "§"), 1, (short)0);
					
						// The type test narrows the click to one hat before the fuller isSimilar
						// test. A clicked filler pane matches no branch and simply stays
						// cancelled.
						if(e.getCurrentItem().getType().equals(Material.MELON_BLOCK)){
							if(e.getCurrentItem().isSimilar(Melone)){
								// Permission is checked per hat when the button is clicked, so
								// every player sees all five hats but only permitted players can
								// wear them. Both outcomes close the menu and play the same sound.
								if(p.hasPermission("core.hat.melon")){
									p.closeInventory();			
									// setHelmet overwrites the helmet slot, so whatever was there
									// before, including an earlier hat, is replaced and not moved
									// into the inventory.
									p.getInventory().setHelmet(Melone1);
									// Here %hat% is replaced before %prefix%, the reverse of the
									// navigator order. A hat name that itself contains %prefix%
									// therefore has that text turned into the prefix as well.
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.equip").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.melonhat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.nopermissions").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.melonhat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}
						}else if(e.getCurrentItem().getType().equals(Material.TNT)){
							// TNT follows the same flow under core.hat.tnt and the tnthat keys.
							if(e.getCurrentItem().isSimilar(TNT)){
								if(p.hasPermission("core.hat.tnt")){
									p.closeInventory();			
									p.getInventory().setHelmet(TNT1);
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.equip").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.tnthat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.nopermissions").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.tnthat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
									}
							}
						}else if(e.getCurrentItem().getType().equals(Material.SPONGE)){
							// Sponge follows the same flow under core.hat.sponge and the spongehat
							// keys.
							if(e.getCurrentItem().isSimilar(Schwamm)){
								if(p.hasPermission("core.hat.sponge")){
									p.closeInventory();			
									p.getInventory().setHelmet(Schwamm1);
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.equip").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.spongehat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.nopermissions").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.spongehat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}
						}else if(e.getCurrentItem().getType().equals(Material.GLASS)){
							// Glass follows the same flow under core.hat.glas and the glashat
							// keys.
							if(e.getCurrentItem().isSimilar(Glas)){
								if(p.hasPermission("core.hat.glas")){
									p.closeInventory();			
									p.getInventory().setHelmet(Glas1);
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.equip").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.glashat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.nopermissions").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.glashat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}
						}else if(e.getCurrentItem().getType().equals(Material.NOTE_BLOCK)){
							// Note block follows the same flow under core.hat.noteblock and the
							// noteblockhat keys.
							if(e.getCurrentItem().isSimilar(Noteblock)){
								if(p.hasPermission("core.hat.noteblock")){
									p.closeInventory();			
									p.getInventory().setHelmet(Noteblock1);
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.equip").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.noteblockhat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.hats.nopermissions").replaceAll("%hat%", plugin.getConfig().getString("extras.hats.noteblockhat.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}
						}else if(e.getCurrentItem().getType().equals(Material.BARRIER)){
							// A null helmet selects the removenoequip message. Any non-null helmet
							// is cleared, whether or not it came from this menu.
							if(e.getCurrentItem().isSimilar(Entfernen)){
								if(p.getInventory().getHelmet() != null){
										p.closeInventory();			
										// Setting null empties the slot and returns nothing, so
										// the removed helmet item is not kept anywhere.
										p.getInventory().setHelmet(null);
										p.sendMessage(MessagesUtil.cfg.getString("extras.hats.remove").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
										p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
									}else{
										p.closeInventory();
										p.sendMessage(MessagesUtil.cfg.getString("extras.hats.removenoequip").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
										p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
									}
								}
						}						
					}
				
			
			
			// Boots sub-menu handling. The title must equal the string built above for BootsINV.
			if(e.getRawSlot() >= 0 && e.getRawSlot() <= BootsINV.getSize())
				if(e.getCurrentItem() != null)
					if(e.getInventory().getTitle().equalsIgnoreCase(plugin.getConfig().getString("extras.inventoryname").replaceAll("&", "§") +" §8» §r" +plugin.getConfig().getString("extras.boots.name").replaceAll("&", "§"))){
					e.setCancelled(true);

						// The lore versions match the boots menu buttons. The ...1 copies from
						// createColorArmorWithoutLore, built with the same three trailing numbers,
						// are what the player wears.
						ItemStack HerzBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.heartboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.heartboots.lore").replaceAll("&", "§"), 1, (short)0, 255, 0, 0);
						ItemStack HerzBoots1 = ItemUtil.createColorArmorWithoutLore(plugin.getConfig().getString("extras.boots.heartboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, 1, (short)0, 255, 0, 0);
						ItemStack MusikBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.musicboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.musicboots.lore").replaceAll("&", "§"), 1, (short)0, 180, 0, 250);
						ItemStack MusikBoots1 = ItemUtil.createColorArmorWithoutLore(plugin.getConfig().getString("extras.boots.musicboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, 1, (short)0, 180, 0, 250);
						ItemStack FeuerBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.fireboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.fireboots.lore").replaceAll("&", "§"), 1, (short)0, 255, 180, 0);
						ItemStack FeuerBoots1 = ItemUtil.createColorArmorWithoutLore(plugin.getConfig().getString("extras.boots.fireboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, 1, (short)0, 255, 180, 0);
						ItemStack MagieBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.rainbowboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.rainbowboots.lore").replaceAll("&", "§"), 1, (short)0, 255, 255, 0);
						ItemStack MagieBoots1 = ItemUtil.createColorArmorWithoutLore(plugin.getConfig().getString("extras.boots.rainbowboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, 1, (short)0, 255, 255, 0);
						ItemStack VillagerBoots = ItemUtil.createColorArmor(plugin.getConfig().getString("extras.boots.villagerboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, plugin.getConfig().getString("extras.boots.villagerboots.lore").replaceAll("&", "§"), 1, (short)0, 50, 200, 0);				
						ItemStack VillagerBoots1 = ItemUtil.createColorArmorWithoutLore(plugin.getConfig().getString("extras.boots.villagerboots.name").replaceAll("&", "§"), Material.LEATHER_BOOTS, 1, (short)0, 50, 200, 0);							
						ItemStack Entfernen = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.boots.remove.name").replaceAll("&", "§"), Material.BARRIER, plugin.getConfig().getString("extras.boots.remove.lore").replaceAll("&", "§"), 1, (short)0);

						// All five boots share LEATHER_BOOTS, so within this branch isSimilar
						// alone separates them, and the first match in the else-if chain wins.
						if(e.getCurrentItem().getType().equals(Material.LEATHER_BOOTS)){
							if(e.getCurrentItem().isSimilar(HerzBoots)){
								if(p.hasPermission("core.boots.heart")){
									p.closeInventory();			
									// setBoots overwrites the boots slot, so choosing another pair
									// replaces the previous one.
									p.getInventory().setBoots(HerzBoots1);
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.equip").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.heartboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
								
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.nopermissions").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.heartboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}else if(e.getCurrentItem().isSimilar(MusikBoots)){
								if(p.hasPermission("core.boots.music")){
									p.closeInventory();			
									p.getInventory().setBoots(MusikBoots1);
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.equip").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.musicboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.nopermissions").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.musicboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}else if(e.getCurrentItem().isSimilar(FeuerBoots)){
								if(p.hasPermission("core.boots.fire")){
									p.closeInventory();				
									p.getInventory().setBoots(FeuerBoots1);
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.equip").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.fireboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.nopermissions").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.fireboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}else if(e.getCurrentItem().isSimilar(MagieBoots)){
								if(p.hasPermission("core.boots.rainbow")){
									p.closeInventory();				
									p.getInventory().setBoots(MagieBoots1);
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.equip").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.rainbowboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.nopermissions").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.rainbowboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}else if(e.getCurrentItem().isSimilar(VillagerBoots)){
								if(p.hasPermission("core.boots.villager")){
									p.closeInventory();				
									p.getInventory().setBoots(VillagerBoots1);
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.equip").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.villagerboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.nopermissions").replaceAll("%boots%", plugin.getConfig().getString("extras.boots.villagerboots.name")).replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}
							}else if(e.getCurrentItem().getType().equals(Material.BARRIER)){
							if(e.getCurrentItem().isSimilar(Entfernen)){
								// Any non-null boots item is cleared, including boots that did not
								// come from this menu.
								if(p.getInventory().getBoots() != null){
									p.closeInventory();			
									p.getInventory().setBoots(null);
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.remove").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.boots.removenoequip").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}
							}
						
					}
			
		
			
			
			// Features sub-menu handling. The title must equal the string built above for
			// FeaturesINV.
			if(e.getRawSlot() >= 0 && e.getRawSlot() <= FeaturesINV.getSize())
				if(e.getCurrentItem() != null)
					if(e.getInventory().getTitle().equalsIgnoreCase(plugin.getConfig().getString("extras.inventoryname").replaceAll("&", "§") +" §8» §r" +plugin.getConfig().getString("extras.features.name").replaceAll("&", "§"))){
					// Cancelling here keeps the feature items in place while the click is read as
					// a toggle.
					e.setCancelled(true);
					
		
					// These must match the items the extras block builds exactly. A click is read as
					// "turn on" or "turn off" depending on which variant is matched.
					ItemStack Jetpack = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.jetpack.name.deactiveted").replaceAll("&", "§"), Material.FLINT_AND_STEEL, plugin.getConfig().getString("extras.features.jetpack.lore").replaceAll("&", "§"), 1, (short)0);		
					ItemStack JetpackON = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.jetpack.name.activeted").replaceAll("&", "§"), Material.FLINT_AND_STEEL, plugin.getConfig().getString("extras.features.jetpack.lore").replaceAll("&", "§"), 1, (short)0);
					ItemStack Doppelsprung = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.doublejump.name.deactiveted").replaceAll("&", "§"), Material.FEATHER, plugin.getConfig().getString("extras.features.doublejump.lore").replaceAll("&", "§"), 1, (short)0);						
					ItemStack DoppelsprungON = ItemUtil.createLoreItem(plugin.getConfig().getString("extras.features.doublejump.name.activeted").replaceAll("&", "§"), Material.FEATHER, plugin.getConfig().getString("extras.features.doublejump.lore").replaceAll("&", "§"), 1, (short)0);
	
					
						// The two jetpack items share a material, so isSimilar on the name decides
						// the branch. Clicking the .deactiveted item adds the player to the set,
						// and clicking the .activeted item removes them.
						if(e.getCurrentItem().getType().equals(Material.FLINT_AND_STEEL)){
							if(e.getCurrentItem().isSimilar(Jetpack)){
								if(p.hasPermission("core.features.jetpack")){
									p.closeInventory();													
									// Membership in Lobby.jetpack is the only state this branch
									// changes. The extras block reads it to choose which variant
									// to show the next time the menu opens.
									Lobby.jetpack.add(p);
									p.sendMessage(MessagesUtil.cfg.getString("extras.features.jetpack.activate").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{		
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.features.jetpack.nopermissions").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}else if(e.getCurrentItem().isSimilar(JetpackON)){
								if(p.hasPermission("core.features.jetpack")){
									p.closeInventory();
									// Turning the jetpack off also requires core.features.jetpack.
									// A player who lost the node after turning it on gets the
									// nopermissions message and stays in Lobby.jetpack.
									Lobby.jetpack.remove(p);
									p.sendMessage(MessagesUtil.cfg.getString("extras.features.jetpack.deactivate").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.features.jetpack.nopermissions").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
									}
							}
						}else if(e.getCurrentItem().getType().equals(Material.FEATHER)){
							// Double jump follows the same two-variant scheme, using the
							// doublejump keys and FEATHER items.
							if(e.getCurrentItem().isSimilar(Doppelsprung)){
								if(p.hasPermission("core.features.doublejump")){
									p.closeInventory();
									// Unlike the jetpack, double jump also sets allowFlight,
									// together with the set membership.
									Lobby.doublejump.add(p);
									p.setAllowFlight(true);
									p.sendMessage(MessagesUtil.cfg.getString("extras.features.doublejump.activate").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.features.doublejump.nopermissions").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}else if(e.getCurrentItem().isSimilar(DoppelsprungON)){
								if(p.hasPermission("core.features.doublejump")){
									p.closeInventory();
									Lobby.doublejump.remove(p);
									// The set membership and allowFlight are changed together in
									// both branches, so they stay in step for players toggled
									// through this menu.
									p.setAllowFlight(false);
									p.sendMessage(MessagesUtil.cfg.getString("extras.features.doublejump.deactivate").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}else{
									p.closeInventory();
									p.sendMessage(MessagesUtil.cfg.getString("extras.features.doublejump.nopermissions").replaceAll("%prefix%", MessagesUtil.cfg.getString("prefix")).replaceAll("&", "§"));
									p.playSound(p.getLocation(), Sound.CLICK, 1, 0.7f);
								}
							}
						}
					
				}
	
		
		
	}

}
