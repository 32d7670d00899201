/*
 * Fires move and flight-toggle events to check boot particles, jump pads and the double jump.
 * Helpers put on named leather boots, place a pressure plate under the player and fire the event.
 * Effects, sounds and velocity are then read back from the player. Every player from
 * ServerTest.player faces north at yaw 180, which fixes the expected directions.
 */
package de.cyne.lobby;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

import utils.ItemUtil;

public class MoveTest extends ServerTest {
	
	@Before
	public void enablePlugin() throws Exception {
		enable();
	}
	
	private static void move(Player p) {
		// The event carries only the player, so the move happens where the player already stands.
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(p));
	}
	
	private static void wear(Player p, String name) {
		p.getInventory().setBoots(ItemUtil.createColorArmorWithoutLore(name, Material.LEATHER_BOOTS, 1, (short) 0, 255, 0, 0));
	}
	
	private static PlayerToggleFlightEvent toggleFlight(Player p) {
		PlayerToggleFlightEvent e = new PlayerToggleFlightEvent(p, true);
		Bukkit.getPluginManager().callEvent(e);
		return e;
	}
	
	/** Moves the player onto that plate, facing that way, and returns the velocity it got. */
	private static Vector standOn(Player p, Material plate, float yaw, int x) {
		// Each call uses its own x, so plates from earlier calls don't stay under the player;
		// velocity is zeroed so the result is only what the move gave.
		p.teleport(new Location(Bukkit.getWorld("world"), x + 0.5, 64, 0.5, yaw, 0));
		p.getLocation().getBlock().setType(plate);
		p.setVelocity(new Vector(0, 0, 0));
		move(p);
		return p.getVelocity();
	}
	
	@Test
	public void particleBootsShowTheirEffectToEveryone() {
		Player p = join("Steve", "core.boots.fire");
		Player other = join("Alex");
		wear(p, "§6Fire boots");
		move(p);
		
		// The wearer receives the effect twice and every other player once.
		assertEquals(Arrays.asList(Effect.FLAME, Effect.FLAME), p.getEffects());
		assertEquals(Collections.singletonList(Effect.FLAME), other.getEffects());
	}
	
	@Test
	public void vanishedWearerSeesItsOwnEffectOnly() {
		Player p = join("Steve", "core.boots.heart");
		Player other = join("Alex");
		Lobby.vanish.add(p);
		// The name is matched without regard to case: "HEART BOOTS" counts as the heart boots.
		// While vanished, only the wearer sees it.
		wear(p, "§cHEART BOOTS");
		move(p);
		
		assertEquals(Collections.singletonList(Effect.HEART), p.getEffects());
		assertTrue(other.getEffects().isEmpty());
	}
	
	@Test
	public void bootsWithoutPermissionOrOtherBootsShowNothing() {
		// Holding the heart permission, neither music boots, an unknown name nor unnamed boots
		// show anything.
		Player p = join("Steve", "core.boots.heart");
		wear(p, "§5Music boots");
		move(p);
		wear(p, "§cRed boots");
		move(p);
		p.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS, 1, (short) 0));
		move(p);
		assertTrue(p.getEffects().isEmpty());
	}
	
	@Test
	public void jumpPadsLaunchAlongTheFacingDirection() {
		Player p = join("Steve");
		
		// Yaw 180 gives the direction (0, 0, -1); times 3 with Y set to 1 gives (0, 1, -3). Yaw
		// -90 faces +x, giving (3, 1, 0).
		Vector north = standOn(p, Material.STONE_PLATE, 180, 0);
		assertEquals(0, north.getX(), 1e-9);
		assertEquals(1, north.getY(), 0);
		assertEquals(-3, north.getZ(), 1e-9);
		assertTrue(p.getEffects().contains(Effect.MOBSPAWNER_FLAMES));
		assertTrue(p.getSounds().contains(Sound.WITHER_SHOOT));
		
		Vector east = standOn(p, Material.IRON_PLATE, -90, 10);
		assertEquals(3, east.getX(), 1e-9);
		assertEquals(0, east.getZ(), 1e-9);
		
		// A gold plate launches only with a redstone block at y 62, two below the plate at 64.
		assertEquals(0, standOn(p, Material.GOLD_PLATE, 180, 20).getY(), 0);
		new Location(Bukkit.getWorld("world"), 30, 62, 0).getBlock().setType(Material.REDSTONE_BLOCK);
		assertEquals(1, standOn(p, Material.GOLD_PLATE, 180, 30).getY(), 0);
	}
	
	@Test
	public void doubleJumpOncePerLanding() {
		Player p = join("Steve", "core.features.doublejump");
		use(p, 8, Action.RIGHT_CLICK_AIR);
		// The first click opens features and the second switches the double jump on.
		click(p, 13);
		click(p, 13);
		assertTrue(p.getAllowFlight());
		
		p.setOnGround(false);
		// In the air, the toggle is cancelled and flight is taken away. The velocity becomes the
		// north direction times 1.5, with Y set to 1.
		assertTrue(toggleFlight(p).isCancelled());
		assertFalse(p.getAllowFlight());
		assertEquals(1, p.getVelocity().getY(), 0);
		assertEquals(-1.5, p.getVelocity().getZ(), 1e-9);
		
		// A move while still in the air doesn't allow flight again, so the next toggle gives no
		// jump.
		move(p);
		p.setVelocity(new Vector(0, 0, 0));
		toggleFlight(p);
		assertEquals(0, p.getVelocity().getY(), 0);
		
		p.setOnGround(true);
		// Landing and moving allows flight again, so exactly one more jump is possible.
		move(p);
		assertTrue(p.getAllowFlight());
		assertTrue(toggleFlight(p).isCancelled());
		assertEquals(1, p.getVelocity().getY(), 0);
	}
	
	@Test
	public void creativePlayersFlyAsBefore() {
		Player p = join("Steve");
		Lobby.doublejump.add(p);
		p.setGameMode(GameMode.CREATIVE);
		p.setAllowFlight(true);
		
		// Creative players are left out of the double jump, so their flight toggle goes through.
		assertFalse(toggleFlight(p).isCancelled());
		assertTrue(p.getAllowFlight());
	}
}
