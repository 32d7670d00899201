/*
 * Opens the navigator and extras menus with hotbar items and then clicks raw slots. It covers
 * teleports from positions.yml, hats, boots, the jetpack and double-jump features, and the
 * inventory lock. In the checked cases a choice closes the menu, so tests reopen extras before
 * each further click. Messages are checked against the last one sent to the player, which carries
 * PREFIX. Permissions are given at join and decide between success and refusal.
 */
package de.cyne.lobby;

import static org.junit.Assert.*;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.Test;

import utils.ItemUtil;

public class MenuTest extends ServerTest {
	
	private static final String PREFIX = "§6Lobby §8» ";
	
	/**
	 * In the extras menu, raw slot 10 opens hats, 13 opens features and 16 opens boots.
	 */
	private void openExtras(Player p, int rawSlot) {
		use(p, 8, Action.RIGHT_CLICK_AIR);
		click(p, rawSlot);
	}
	
	/**
	 * A rawSlot below 0 leaves the first menu open without clicking in it.
	 */
	private Player joinWithMenu(int hotbarSlot, int rawSlot, String... permissions) throws Exception {
		enable();
		Player p = join("Steve", permissions);
		use(p, hotbarSlot, Action.RIGHT_CLICK_AIR);
		if(rawSlot >= 0) {
			click(p, rawSlot);
		}
		return p;
	}
	
	@Test
	public void navigatorTeleportsToTheClickedPosition() throws Exception {
		// Slot 13 reads key spawn and slot 4, Game 2, reads key '2', which is quoted so YAML keeps
		// it a string.
		write("positions.yml", "spawn:\n  World: world\n  X: 10.5\n  Y: 70\n  Z: -3.5\n  Yaw: 90\n  Pitch: 0\n"
				+ "'2':\n  World: world\n  X: -40.5\n  Y: 65.0\n  Z: 12.5\n  Yaw: 0.0\n  Pitch: 10.0\n");
		Player p = joinWithMenu(0, -1);
		
		assertTrue(click(p, 13).isCancelled());
		assertEquals(10.5, p.getLocation().getX(), 0);
		assertEquals(70, p.getLocation().getY(), 0);
		assertEquals(-3.5, p.getLocation().getZ(), 0);
		assertEquals(90, p.getLocation().getYaw(), 0);
		assertEquals("world", p.getLocation().getWorld().getName());
		assertTrue(p.getSounds().contains(Sound.ENDERMAN_TELEPORT));
		assertEquals(PREFIX + "§7You were teleported to §eSpawn§7.", lastMessage(p));
		
		// Game 2 is in slot 4, so the player lands on key '2': x -40.5, pitch 10.
		click(p, 4);
		assertEquals(-40.5, p.getLocation().getX(), 0);
		assertEquals(10, p.getLocation().getPitch(), 0);
		assertEquals(PREFIX + "§7You were teleported to §bGame 2§7.", lastMessage(p));
	}
	
	@Test
	public void missingPositionIsNamedByKeyToAdminsAndByNameToOthers() throws Exception {
		// Without positions.yml, slot 0 (Game 1) fails; a holder of core.information is told the
		// key 1, and the menu closes.
		Player admin = joinWithMenu(0, 0, "core.information");
		assertEquals(PREFIX + "§cThe position 1 is not set in positions.yml.", lastMessage(admin));
		assertSame(admin.getInventory(), admin.getOpenInventory());
		// Written after enable; the next click still finds it because positions are reread, and
		// the missing Yaw and Pitch read as 0.
		write("positions.yml", "'1':\n  World: world\n  X: 7.5\n  Y: 64\n  Z: 2.5\n");
		use(admin, 0, Action.RIGHT_CLICK_AIR);
		click(admin, 0);
		assertEquals(7.5, admin.getLocation().getX(), 0);
		
		Player player = join("Alex");
		use(player, 0, Action.RIGHT_CLICK_AIR);
		// A player without core.information is told the display name instead of the key.
		click(player, 13);
		assertEquals(PREFIX + "§eSpawn §cis not open yet.", lastMessage(player));
		assertSame(player.getInventory(), player.getOpenInventory());
	}
	
	@Test
	public void otherItemInAPositionSlotDoesNothing() throws Exception {
		Player p = joinWithMenu(0, -1, "core.information");
		// Same material but another name: the click is still cancelled, yet nothing is sent and
		// the menu stays open, so positions are matched by the whole item.
		p.getOpenInventory().setItem(13, ItemUtil.createItem("§eElsewhere", Material.NETHER_STAR, 1, (short) 0));
		int messages = p.getMessages().size();
		
		assertTrue(click(p, 13).isCancelled());
		assertEquals(messages, p.getMessages().size());
		assertEquals("§7Navigator", p.getOpenInventory().getTitle());
	}
	
	@Test
	public void extrasOpensItsSubMenus() throws Exception {
		Player p = joinWithMenu(8, 10);
		Inventory hats = p.getOpenInventory();
		assertEquals("§6Extras §8» §r§cHats", hats.getTitle());
		assertEquals(Material.MELON_BLOCK, hats.getItem(10).getType());
		assertEquals(Material.NOTE_BLOCK, hats.getItem(14).getType());
		assertEquals("§cTake off your hat", name(hats.getItem(16)));
		assertEquals(Material.STAINED_GLASS_PANE, hats.getItem(15).getType());
		
		openExtras(p, 16);
		Inventory boots = p.getOpenInventory();
		assertEquals("§6Extras §8» §r§aBoots", boots.getTitle());
		// Slot 10 of the boots menu holds the heart boots, dyed 255, 0, 0.
		assertEquals(Color.fromRGB(255, 0, 0), ((LeatherArmorMeta) boots.getItem(10).getItemMeta()).getColor());
		assertEquals("§aVillager boots", name(boots.getItem(14)));
		assertEquals(Material.BARRIER, boots.getItem(16).getType());
		
		openExtras(p, 13);
		Inventory features = p.getOpenInventory();
		assertEquals("§6Extras §8» §r§bFeatures", features.getTitle());
		assertEquals("§cJetpack §8(§coff§8)", name(features.getItem(10)));
		assertEquals("§cDouble jump §8(§coff§8)", name(features.getItem(13)));
		assertEquals("§ccoming soon!", name(features.getItem(16)));
		assertEquals(Material.STAINED_GLASS_PANE, features.getItem(26).getType());
	}
	
	@Test
	public void hatsNeedTheirPermissionAndCanBeTakenOff() throws Exception {
		// In the hats menu, slot 10 is the melon hat, held by permission here. Slot 11 is the TNT
		// hat, which is refused. Slot 16 takes the hat off, and a second time reports that none is
		// worn.
		Player p = joinWithMenu(8, 10, "core.hat.melon");
		click(p, 10);
		assertTrue(p.getInventory().getHelmet().isSimilar(ItemUtil.createItem("§aMelon hat", Material.MELON_BLOCK, 1, (short) 0)));
		assertEquals(PREFIX + "§7You wear the §aMelon hat §7now.", lastMessage(p));
		assertSame(p.getInventory(), p.getOpenInventory());
		
		openExtras(p, 10);
		click(p, 11);
		assertEquals(Material.MELON_BLOCK, p.getInventory().getHelmet().getType());
		assertEquals(PREFIX + "§cYou may not wear the §cTNT hat§c.", lastMessage(p));
		
		openExtras(p, 10);
		click(p, 16);
		assertNull(p.getInventory().getHelmet());
		assertEquals(PREFIX + "§7You took off your hat.", lastMessage(p));
		
		openExtras(p, 10);
		click(p, 16);
		assertEquals(PREFIX + "§cYou wear no hat.", lastMessage(p));
	}
	
	@Test
	public void bootsNeedTheirPermissionAndCanBeTakenOff() throws Exception {
		Player p = joinWithMenu(8, 16, "core.boots.music");
		click(p, 11);
		ItemStack boots = p.getInventory().getBoots();
		assertEquals("§5Music boots", name(boots));
		// The worn boots carry no lore, whatever the menu item shows.
		assertNull(boots.getItemMeta().getLore());
		assertEquals(Color.fromRGB(180, 0, 250), ((LeatherArmorMeta) boots.getItemMeta()).getColor());
		assertEquals(PREFIX + "§7You wear the §5Music boots §7now.", lastMessage(p));
		
		openExtras(p, 16);
		click(p, 10);
		// Refused: the worn boots stay the very same object.
		assertSame(boots, p.getInventory().getBoots());
		assertEquals(PREFIX + "§cYou may not wear the §cHeart boots§c.", lastMessage(p));
		
		openExtras(p, 16);
		click(p, 16);
		assertNull(p.getInventory().getBoots());
		assertEquals(PREFIX + "§7You took off your boots.", lastMessage(p));
		
		openExtras(p, 16);
		click(p, 16);
		assertEquals(PREFIX + "§cYou wear no boots.", lastMessage(p));
	}
	
	@Test
	public void featuresSwitchOnAndOff() throws Exception {
		// In the features menu, slot 10 switches the jetpack and slot 13 the double jump.
		// Switching the double jump on also allows flight, and switching it off disallows it
		// again.
		Player p = joinWithMenu(8, 13, "core.features.jetpack", "core.features.doublejump");
		click(p, 10);
		assertTrue(Lobby.jetpack.contains(p));
		assertEquals(PREFIX + "§7The jetpack is on.", lastMessage(p));
		
		openExtras(p, 13);
		// The item's name follows the feature's state, here showing the jetpack on.
		assertEquals("§aJetpack §8(§aon§8)", name(p.getOpenInventory().getItem(10)));
		click(p, 13);
		assertTrue(Lobby.doublejump.contains(p));
		assertTrue(p.getAllowFlight());
		
		openExtras(p, 13);
		click(p, 10);
		assertFalse(Lobby.jetpack.contains(p));
		assertEquals(PREFIX + "§7The jetpack is off.", lastMessage(p));
		
		openExtras(p, 13);
		click(p, 13);
		assertFalse(Lobby.doublejump.contains(p));
		assertFalse(p.getAllowFlight());
		assertEquals(PREFIX + "§7The double jump is off.", lastMessage(p));
	}
	
	@Test
	public void featuresWithoutPermissionChangeNothing() throws Exception {
		// Without the permission, neither the list nor flight changes and a refusal is sent.
		Player p = joinWithMenu(8, 13);
		click(p, 13);
		assertFalse(Lobby.doublejump.contains(p));
		assertFalse(p.getAllowFlight());
		assertEquals(PREFIX + "§cYou may not use the double jump.", lastMessage(p));
	}
	
	@Test
	public void inventoryIsLockedButForEditors() throws Exception {
		enable();
		Player p = join("Steve");
		Player editor = join("Builder");
		Lobby.edit.add(editor);
		
		// Raw slot 4 with no menu open is the player's own inventory: locked for players, free for
		// those in Lobby.edit.
		assertTrue(click(p, 4).isCancelled());
		assertFalse(click(editor, 4).isCancelled());
		use(editor, 0, Action.RIGHT_CLICK_AIR);
		// With the 27-slot navigator open, raw slots 0 to 26 are the menu and stay locked even for
		// editors. Raw 40 is 40 - 27 = 13 into the player's own inventory, so it is free.
		assertTrue(click(editor, 5).isCancelled());
		assertFalse(click(editor, 40).isCancelled());
	}
}
