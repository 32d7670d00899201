// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

/** The server: its players, worlds and plugin manager. */
public final class Bukkit {
	
	private static final List<Player> players = new ArrayList<Player>();
	private static final Map<String, World> worlds = new HashMap<String, World>();
	private static PluginManager pluginManager = new PluginManager();
	
	private Bukkit() {
	}
	
	public static Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableList(players);
	}
	
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
	
	public static World getWorld(String name) {
		return worlds.get(name);
	}
	
	/** The world of that name, made when there is none. */
	public static World createWorld(String name) {
		if(!worlds.containsKey(name)) {
			worlds.put(name, new World(name));
		}
		return worlds.get(name);
	}
	
	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	
	/** A player logs in: it goes online, the join event is sent, and its join message goes to everyone online. */
	public static void join(Player player) {
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game");
		pluginManager.callEvent(event);
		if(event.getJoinMessage() != null) {
			for(Player online : players) {
				online.sendMessage(event.getJoinMessage());
			}
		}
	}
	
	/** A server started anew: no players, worlds or plugins. */
	public static void reset() {
		players.clear();
		worlds.clear();
		pluginManager = new PluginManager();
	}
}
