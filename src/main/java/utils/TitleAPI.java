/*
 * Thin wrappers that pass a timed title, or a tab-list header and footer, to the player; sendTitle
 * moves the tick times behind the texts.
 */
package utils;

import org.bukkit.entity.Player;

public class TitleAPI {
	
	// Times are in ticks.
	public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		
		p.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
		
	}
	
	public static void sendTabTitle(Player p, String header, String footer) {
		
		p.setPlayerListHeaderFooter(header, footer);
		
	}
	
}
