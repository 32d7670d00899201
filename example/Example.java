// An example that does the server's part on the stand-in in stubs/: it enables the plugin named in
// plugin.yml, lets one player join and right-click the navigator, and prints what that player got.
import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs the plugin end to end from a main method, with no test framework.
 */
public class Example {
	
	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = Bukkit.getPluginManager().loadPlugin(new File("target/example/plugins"));
		Bukkit.getPluginManager().enablePlugin(plugin);
		System.out.println("Enabled " + plugin.getDescription().getName() + " " + plugin.getDescription().getVersion() + ", data folder " + plugin.getDataFolder());
		
		// The x and z values of 0.5 put the player in the middle of block 0, 0 of a newly created
		// world.
		Player player = new Player("Steve", new Location(Bukkit.createWorld("world"), 0.5, 64, 0.5));
		Bukkit.join(player);
		System.out.println(player.getName() + ": " + player.getGameMode() + ", health " + player.getHealth() + ", title " + player.getTitle() + " / " + player.getSubtitle() + ", tab-list name " + player.getPlayerListName());
		// Only the nine hotbar slots, 0 to 8, are printed.
		print("Hotbar", player.getInventory(), 9);
		
		// If the held item is the navigator, this right-click opens its menu, and getOpenInventory
		// below returns that menu.
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand()));
		Inventory menu = player.getOpenInventory();
		print("Opened \"" + menu.getTitle() + "\"", menu, menu.getSize());
	}
	
	/**
	 * Prints only the occupied slots from 0 to slots minus 1, each with type, display name and,
	 * when set, its lore list; empty slots are skipped.
	 */
	private static void print(String heading, Inventory inventory, int slots) {
		System.out.println(heading + ":");
		for(int slot = 0; slot < slots; slot++) {
			ItemStack item = inventory.getItem(slot);
			if(item != null) {
				System.out.println("  " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName() + (item.getItemMeta().getLore() == null ? "" : " " + item.getItemMeta().getLore()));
			}
		}
	}
}
