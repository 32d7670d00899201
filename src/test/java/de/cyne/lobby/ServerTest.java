/*
 * Base class for the plugin tests. Before each test it resets the server, clears the static lists
 * and update flag on Lobby, and makes an empty data folder named Lobby in a temporary plugins
 * folder. Those static lists outlive a single enable. Tests write config or position files first,
 * then call enable, then join players and fire interact and click events through the helpers.
 * Afterwards they read back what each player recorded.
 */
package de.cyne.lobby;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Runs the plugin as the server does: enabled from plugin.yml on the stand-in, driven by events. */
public abstract class ServerTest {
	
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	
	protected File dataFolder;
	
	@Before
	public void startServer() {
		Bukkit.reset();
		for(List<Player> players : java.util.Arrays.asList(Lobby.toggler, Lobby.vanish, Lobby.doublejump, Lobby.fly, Lobby.jetpack, Lobby.edit)) {
			players.clear();
		}
		Lobby.uptodate = true;
		// write and config place their files here, where the plugin reads them on enable.
		dataFolder = new File(plugins.getRoot(), "Lobby");
		dataFolder.mkdirs();
	}
	
	/** Writes the shipped config.yml into the data folder, each given text replaced by the one after it. */
	protected void config(String... replacements) throws IOException {
		String text;
		try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"); Scanner scanner = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes next() return the whole file; an empty file would throw
			// NoSuchElementException.
			text = scanner.useDelimiter("\\A").next();
		}
		for(int i = 0; i < replacements.length; i += 2) {
			if(!text.contains(replacements[i])) {
				// A text that isn't found throws, so a changed config.yml makes the test fail
				// instead of quietly running with defaults; an odd number of arguments fails on
				// the last pair.
				throw new IllegalArgumentException("config.yml has no " + replacements[i]);
			}
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		write("config.yml", text);
	}
	
	protected void write(String file, String text) throws IOException {
		Files.write(new File(dataFolder, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	protected void enable() throws Exception {
		Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().loadPlugin(plugins.getRoot()));
	}
	
	/** A player standing level, facing north, in the world "world". */
	protected Player player(String name, String... permissions) {
		// Yaw 180 faces north, toward negative z.
		Player p = new Player(name, new Location(Bukkit.createWorld("world"), 0.5, 64, 0.5, 180, 0));
		for(String permission : permissions) {
			p.addPermission(permission);
		}
		return p;
	}
	
	protected Player join(String name, String... permissions) {
		Player p = player(name, permissions);
		Bukkit.join(p);
		return p;
	}
	
	/** Clicks with the item in that hotbar slot. */
	protected PlayerInteractEvent use(Player p, int slot, Action action) {
		// Selecting the slot first makes getItemInHand return that slot's item.
		p.getInventory().setHeldItemSlot(slot);
		PlayerInteractEvent e = new PlayerInteractEvent(p, action, p.getItemInHand());
		Bukkit.getPluginManager().callEvent(e);
		return e;
	}
	
	protected InventoryClickEvent click(Player p, int rawSlot) {
		InventoryClickEvent e = new InventoryClickEvent(p, rawSlot);
		Bukkit.getPluginManager().callEvent(e);
		return e;
	}
	
	protected static String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}
	
	protected static String lastMessage(Player p) {
		// Throws IndexOutOfBoundsException when the player has no messages.
		return p.getMessages().get(p.getMessages().size() - 1);
	}
}
