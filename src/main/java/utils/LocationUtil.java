/*
 * Turns a key of positions.yml into a Location, building it from whatever world the stored name
 * resolves to.
 */
package utils;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import de.cyne.lobby.Lobby;

public class LocationUtil {
	
	private Lobby plugin;
	
	public LocationUtil(Lobby main) {
		
		this.plugin = main;
		
	}
	
	// Reads <key>.World, .X, .Y, .Z, .Yaw and .Pitch from positions.yml in the data folder.
	public Location LoadLocation(String key) {
		
		// The file is reread on every call, so positions written after enable take effect at once.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "positions.yml"));
		
		// Missing numbers read as 0, so a key without Yaw or Pitch faces yaw 0, pitch 0.
		return new Location(Bukkit.getWorld(cfg.getString(key + ".World")), cfg.getDouble(key + ".X"), cfg.getDouble(key + ".Y"), cfg.getDouble(key + ".Z"), (float) cfg.getDouble(key + ".Yaw"), (float) cfg.getDouble(key + ".Pitch"));
		
	}
	
}
