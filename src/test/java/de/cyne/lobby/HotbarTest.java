/*
 * Uses the three hotbar items a joined player gets, through interact events, and checks what opens
 * or changes. JUnit runs ServerTest's @Before first, so each test enables the plugin on a freshly
 * reset server. Slot 0 opens a 27-slot navigator with the spawn in the middle and eight games
 * around it, and slot 8 opens the extras menu. Slot 4 switches between hiding and showing the
 * other players. Only right-clicks count; other actions and other items leave the event
 * uncancelled.
 */
package de.cyne.lobby;

import static org.junit.Assert.*;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

public class HotbarTest extends ServerTest {
	
	@Before
	public void enablePlugin() throws Exception {
		enable();
	}
	
	@Test
	public void navigatorOpensThePositions() {
		Player p = join("Steve");
		PlayerInteractEvent e = use(p, 0, Action.RIGHT_CLICK_BLOCK);
		
		assertTrue(e.isCancelled());
		Inventory menu = p.getOpenInventory();
		assertEquals("§7Navigator", menu.getTitle());
		assertEquals(27, menu.getSize());
		assertEquals(Material.NETHER_STAR, menu.getItem(13).getType());
		assertEquals("§eSpawn", name(menu.getItem(13)));
		assertEquals("[§7Back to the spawn]", menu.getItem(13).getItemMeta().getLore().toString());
		// The eight games sit at the corners and edge middles of the 3 by 9 grid: 0, 4 and 8 on
		// the top row, 11 and 15 in the middle, and 18, 22 and 26 below, named Game 1 to Game 8 in
		// that order.
		int[] slots = {0, 4, 8, 11, 15, 18, 22, 26};
		for(int i = 0; i < slots.length; i++) {
			assertEquals("§bGame " + (i + 1), name(menu.getItem(slots[i])));
		}
		assertEquals(Material.GOLD_SWORD, menu.getItem(26).getType());
		// Five sampled filler slots stand for the rest; each must be a pane with damage value 7.
		for(int slot : new int[] {1, 9, 12, 14, 25}) {
			assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(slot).getType());
			assertEquals(7, menu.getItem(slot).getDurability());
		}
		assertTrue(p.getSounds().contains(Sound.CLICK));
	}
	
	@Test
	public void extrasOpensHatsFeaturesAndBoots() {
		Player p = join("Steve");
		assertTrue(use(p, 8, Action.RIGHT_CLICK_AIR).isCancelled());
		
		Inventory menu = p.getOpenInventory();
		assertEquals("§6Extras", menu.getTitle());
		assertEquals(27, menu.getSize());
		assertEquals("§cHats", name(menu.getItem(10)));
		assertEquals(Material.GOLD_INGOT, menu.getItem(13).getType());
		assertEquals(Material.LEATHER_BOOTS, menu.getItem(16).getType());
		for(int slot = 0; slot < 27; slot++) {
			if(slot != 10 && slot != 13 && slot != 16) {
				assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(slot).getType());
			}
		}
	}
	
	@Test
	public void togglerHidesAndShowsTheOthers() {
		Player p = join("Steve");
		Player other = join("Alex");
		Player vanished = join("Mod");
		// The player is added to vanish after joining, so the toggler alone must hide them here
		// and must keep them hidden when showing again.
		Lobby.vanish.add(vanished);
		
		assertTrue(use(p, 4, Action.RIGHT_CLICK_AIR).isCancelled());
		assertFalse(p.canSee(other));
		assertFalse(p.canSee(vanished));
		assertEquals(Material.STICK, p.getInventory().getItem(4).getType());
		assertEquals("§cPlayers hidden §8(§7Right-click§8)", name(p.getInventory().getItem(4)));
		assertEquals("§6Lobby §8» §7The other players are hidden now.", lastMessage(p));
		assertEquals(PotionEffectType.BLINDNESS, p.getActivePotionEffects().get(0).getType());
		assertTrue(Lobby.toggler.contains(p));
		
		// A player who joins while the toggler is on is hidden only from the toggling player, so
		// join handling has to consult Lobby.toggler.
		Player newcomer = join("Notch");
		assertFalse(p.canSee(newcomer));
		assertTrue(other.canSee(newcomer));
		
		// A left-click does not switch back; the item stays a stick.
		use(p, 4, Action.LEFT_CLICK_AIR);
		assertEquals(Material.STICK, p.getInventory().getItem(4).getType());
		
		// A right-click on a block switches back just as a right-click in the air does.
		use(p, 4, Action.RIGHT_CLICK_BLOCK);
		assertTrue(p.canSee(other));
		assertTrue(p.canSee(newcomer));
		assertFalse(p.canSee(vanished));
		assertEquals(Material.BLAZE_ROD, p.getInventory().getItem(4).getType());
		assertEquals("§6Lobby §8» §7The other players are shown again.", lastMessage(p));
		assertFalse(Lobby.toggler.contains(p));
	}
	
	@Test
	public void leftClicksPhysicalActionsAndOtherItemsDoNothing() {
		Player p = join("Steve");
		
		assertFalse(use(p, 0, Action.LEFT_CLICK_AIR).isCancelled());
		assertFalse(use(p, 8, Action.PHYSICAL).isCancelled());
		// Slot 2 is empty and the compass below lacks the navigator's name, so items are matched
		// by more than their material.
		assertFalse(use(p, 2, Action.RIGHT_CLICK_AIR).isCancelled());
		p.getInventory().setItem(3, new org.bukkit.inventory.ItemStack(Material.COMPASS, 1, (short) 0));
		assertFalse(use(p, 3, Action.RIGHT_CLICK_AIR).isCancelled());
		// No menu opened: the open inventory is still the player's own.
		assertSame(p.getInventory(), p.getOpenInventory());
		assertTrue(p.getSounds().isEmpty());
	}
}
