/*
 * Checks what joining does to a player, first with the shipped config and then with edited copies
 * of it. A test that needs changes calls config before enable, so config.yml is already in the
 * data folder when the plugin saves its defaults. The join is expected to reset the player's mode,
 * health, food, flight, fire, level and inventory. It then sends titles and sets the tab list, and
 * puts the navigator, the toggler and the extras item in their slots.
 */
package de.cyne.lobby;

import static org.junit.Assert.*;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import utils.ItemUtil;

public class JoinTest extends ServerTest {
	
	@Test
	public void joinSetsUpThePlayerAndItsHotbar() throws Exception {
		enable();
		// Built with player rather than join, so flight, fire, level, a stray item and a helmet
		// can be set before the join clears them.
		Player p = player("Steve");
		p.setAllowFlight(true);
		p.setFireTicks(100);
		p.setLevel(7);
		p.getInventory().setItem(20, new ItemStack(Material.TNT, 1, (short) 0));
		p.getInventory().setHelmet(new ItemStack(Material.PUMPKIN, 1, (short) 0));
		Bukkit.join(p);
		
		assertEquals("§6Lobby §8» §7Steve joined the lobby", lastMessage(p));
		assertEquals(GameMode.ADVENTURE, p.getGameMode());
		assertEquals(6, p.getMaxHealth(), 0);
		assertEquals(6, p.getHealth(), 0);
		assertEquals(25, p.getFoodLevel());
		assertFalse(p.getAllowFlight());
		assertEquals(0, p.getFireTicks());
		assertEquals(0, p.getLevel());
		assertNull(p.getInventory().getItem(20));
		assertNull(p.getInventory().getHelmet());
		assertEquals("§6Welcome", p.getTitle());
		assertEquals("§7to the lobby", p.getSubtitle());
		assertEquals("§6Lobby", p.getPlayerListHeader());
		assertEquals("§7Have fun", p.getPlayerListFooter());
		assertEquals("§7Steve", p.getPlayerListName());
		// isSimilar compares type, damage and meta but not amount, so name, material and lore must
		// match the ItemUtil build exactly.
		assertTrue(p.getInventory().getItem(0).isSimilar(ItemUtil.createLoreItem("§aNavigator §8(§7Right-click§8)", Material.COMPASS, "§7Takes you to the games", 1, (short) 0)));
		assertTrue(p.getInventory().getItem(4).isSimilar(ItemUtil.createLoreItem("§aPlayers shown §8(§7Right-click§8)", Material.BLAZE_ROD, "§7Hides or shows the other players", 1, (short) 0)));
		assertTrue(p.getInventory().getItem(8).isSimilar(ItemUtil.createLoreItem("§6Extras §8(§7Right-click§8)", Material.CHEST, "§7Hats, boots and features", 1, (short) 0)));
	}
	
	@Test
	public void switchedOffPartsAreLeftOutAndSlotsFollowTheConfig() throws Exception {
		// Texts are given as pairs and must match the file exactly, indentation included. The
		// String.replace changes every occurrence, so "slot: 8" moves the extras item from slot 8
		// to slot 5.
		config("navigator:\n    enabled: true", "navigator:\n    enabled: false", "slot: 8", "slot: 5",
				"titleonjoin:\n  enabled: true", "titleonjoin:\n  enabled: false", "tablist:\n  enabled: true", "tablist:\n  enabled: false",
				"tablistprefix:\n  enabled: true", "tablistprefix:\n  enabled: false");
		enable();
		Player p = join("Alex");
		
		assertNull(p.getInventory().getItem(0));
		assertEquals(Material.BLAZE_ROD, p.getInventory().getItem(4).getType());
		assertNull(p.getInventory().getItem(8));
		assertEquals(Material.CHEST, p.getInventory().getItem(5).getType());
		assertNull(p.getTitle());
		assertNull(p.getPlayerListHeader());
		// With the prefix off, the tab-list name stays the bare player name.
		assertEquals("Alex", p.getPlayerListName());
	}
	
	@Test
	public void gameModeGivenAsNumber() throws Exception {
		// A number is accepted too; 1 gives CREATIVE.
		config("gamemode: 'ADVENTURE'", "gamemode: 1");
		enable();
		assertEquals(GameMode.CREATIVE, join("Steve").getGameMode());
	}
	
	@Test
	public void unknownGameModeGivesAdventure() throws Exception {
		config("gamemode: 'ADVENTURE'", "gamemode: 'hardcore'");
		enable();
		Player p = player("Steve");
		// The player starts in SURVIVAL, so ending in ADVENTURE shows that an unknown name falls
		// back rather than leaving the old mode.
		p.setGameMode(GameMode.SURVIVAL);
		Bukkit.join(p);
		assertEquals(GameMode.ADVENTURE, p.getGameMode());
	}
	
	@Test
	public void gameModeNameIgnoresCase() throws Exception {
		config("gamemode: 'ADVENTURE'", "gamemode: 'survival'");
		enable();
		assertEquals(GameMode.SURVIVAL, join("Steve").getGameMode());
	}
}
