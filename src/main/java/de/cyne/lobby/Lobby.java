/*
 * Sets the plugin up when it is enabled. onEnable first stores itself and a LocationUtil in static
 * fields. It then writes the default config and messages.yml into the data folder when they are
 * missing, loads messages.yml into MessagesUtil.cfg, may check for a newer version, and registers
 * five listeners. The static player lists hold per-player feature state that listeners read and
 * change, and nothing here ever clears them. setPrefix and getLocationUtil read the static fields,
 * so they work only after onEnable has run.
 */
package de.cyne.lobby;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import listener.InventoryClickListener;
import listener.PlayerInteractListener;
import listener.PlayerJoinListener;
import listener.PlayerMoveListener;
import listener.PlayerToggleFlightListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import utils.LocationUtil;
import utils.MessagesUtil;

public class Lobby extends JavaPlugin {
	
	// Players who hide everyone with the toggler.
	public static ArrayList<Player> toggler = new ArrayList<Player>();
	/**
	 * Players in this list stay hidden even from a toggler who shows the others again, and their
	 * boot effects reach only themselves.
	 */
	public static ArrayList<Player> vanish = new ArrayList<Player>();
	/**
	 * PlayerToggleFlightListener turns a flight toggle into a jump only for players in this list
	 * who are not also in fly.
	 */
	public static ArrayList<Player> doublejump = new ArrayList<Player>();
	public static ArrayList<Player> fly = new ArrayList<Player>();
	public static ArrayList<Player> jetpack = new ArrayList<Player>();
	// Players who may move items in their inventory.
	public static ArrayList<Player> edit = new ArrayList<Player>();
	
	/**
	 * Starts true, so no notice is given unless a check has run and found another version.
	 */
	public static boolean uptodate = true;
	
	private static Lobby plugin;
	private static LocationUtil locationUtil;
	
	@Override
	public void onEnable() {
		
		// Must be set before any listener calls setPrefix, which reads the plugin's config through
		// this field.
		plugin = this;
		locationUtil = new LocationUtil(this);
		
		saveDefaultConfig();
		File messages = new File(getDataFolder(), "messages.yml");
		if(!messages.exists()) {
			// Written only when absent, so edits to messages.yml survive a restart; the false flag
			// also keeps an existing file from being replaced.
			saveResource("messages.yml", false);
		}
		// Loaded after the save, so the file exists on first start.
		MessagesUtil.cfg = YamlConfiguration.loadConfiguration(messages);
		
		if(getConfig().getBoolean("onjoin.updatenotification")) {
			// The check runs during enable and blocks it, for at most about three seconds to
			// connect plus three to read.
			checkUpdate();
		}
		
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new PlayerJoinListener(this), this);
		pm.registerEvents(new PlayerMoveListener(this), this);
		pm.registerEvents(new PlayerInteractListener(this), this);
		pm.registerEvents(new InventoryClickListener(this), this);
		pm.registerEvents(new PlayerToggleFlightListener(), this);
		
	}
	
	// The newest version is the first line behind onjoin.updateurl. When it can't be read, the
	// plugin counts as up to date.
	private void checkUpdate() {
		
		// Reset first, so a check that fails leaves the flag true rather than keeping an earlier
		// false.
		uptodate = true;
		
		try {
			URLConnection connection = new URL(getConfig().getString("onjoin.updateurl")).openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			try {
				String version = reader.readLine();
				// Example: a first line of "1.1" with plugin version "1.0" gives false; a line of
				// " 1.0 " gives true after trim; an empty response (null line) gives true.
				uptodate = version == null || version.trim().equals(getDescription().getVersion());
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// MalformedURLException is an IOException, so a bad or empty URL in the config lands
			// here too and only logs a warning.
			getLogger().warning("Could not check for updates: " + e);
		}
		
	}
	
	public static void setPrefix(Player p) {
		
		// Each "&" becomes the section sign, so a prefix of "&7" for a player named Alex gives
		// "§7Alex".
		p.setPlayerListName(plugin.getConfig().getString("tablistprefix.prefix").replaceAll("&", "§") + p.getName());
		
	}
	
	public static LocationUtil getLocationUtil() {
		
		return locationUtil;
		
	}
	
}
