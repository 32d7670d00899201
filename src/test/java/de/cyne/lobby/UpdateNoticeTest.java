/*
 * Checks the update notice by pointing onjoin.updateurl at a local file whose first line is the
 * newest version. checkUpdate then compares it with the plugin's version during enable. Only
 * holders of core.information get the notice, and an address that can't be read leaves the plugin
 * counted as up to date.
 */
package de.cyne.lobby;

import static org.junit.Assert.*;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.Test;

public class UpdateNoticeTest extends ServerTest {
	
	private static final String NOTICE = "§cLobby §8» §cEin neues Update wurde gefunden!";
	
	private void enableWithNewestVersion(String version) throws Exception {
		write("version.txt", version + "\n");
		// Switches the check on and swaps the shipped address for the file URI.
		config("updatenotification: false", "updatenotification: true",
				"https://api.spigotmc.org/legacy/update.php?resource=35799", new File(dataFolder, "version.txt").toURI().toString());
		enable();
	}
	
	@Test
	public void anotherVersionIsToldToInformationHoldersOnly() throws Exception {
		enableWithNewestVersion("1.1");
		Player admin = join("Admin", "core.information");
		Player player = join("Steve");
		
		assertTrue(admin.getMessages().contains(NOTICE));
		assertTrue(admin.getMessages().contains("§cLobby §8» §7https://www.spigotmc.org/resources/%C2%BB-lobby-de.35799/"));
		assertFalse(player.getMessages().contains(NOTICE));
		
		// Reset before enabling again; with 1.0, here the plugin's own version, there is no
		// notice.
		Bukkit.reset();
		enableWithNewestVersion("1.0");
		assertFalse(join("Admin", "core.information").getMessages().contains(NOTICE));
	}
	
	@Test
	public void unreadableAddressCountsAsUpToDate() throws Exception {
		config("updatenotification: false", "updatenotification: true",
				"https://api.spigotmc.org/legacy/update.php?resource=35799", new File(dataFolder, "missing.txt").toURI().toString());
		// Set false first, so the test shows that a failed read resets the flag to true.
		Lobby.uptodate = false;
		enable();
		assertFalse(join("Admin", "core.information").getMessages().contains(NOTICE));
	}
}
