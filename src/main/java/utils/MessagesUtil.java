package utils;

import org.bukkit.configuration.file.FileConfiguration;

public class MessagesUtil {
	
	// messages.yml of the data folder, loaded when the plugin is enabled.
	public static FileConfiguration cfg;
	
}
