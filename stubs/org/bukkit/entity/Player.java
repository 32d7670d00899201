// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

/** A player as the server keeps it: what the plugin sets on it and what the person would see. */
public class Player extends HumanEntity {
	
	private final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private final Set<Player> hidden = new HashSet<Player>();
	private final List<PotionEffect> potionEffects = new ArrayList<PotionEffect>();
	private final List<Sound> sounds = new ArrayList<Sound>();
	private final List<Effect> effects = new ArrayList<Effect>();
	private final Spigot spigot = new Spigot();
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20, fireTicks, level;
	private float exp;
	private boolean allowFlight, flying, onGround = true;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private String title, subtitle, header, footer, playerListName;
	private int[] titleTimes;
	
	public Player(String name, Location location) {
		super(name);
		this.location = location.clone();
		this.playerListName = name;
	}
	
	/** Keeps the message and prints it as a line with the player's name. */
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + getName() + "] " + message);
	}
	
	public List<String> getMessages() {
		return messages;
	}
	
	/**
	 * Only names given through addPermission count, unlike Bukkit, where being an operator or a
	 * permission's default can also grant it.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}
	
	public void addPermission(String name) {
		permissions.add(name);
	}
	
	public GameMode getGameMode() {
		return gameMode;
	}
	
	public void setGameMode(GameMode mode) {
		this.gameMode = mode;
	}
	
	public double getHealth() {
		return health;
	}
	
	/** Rejects values outside 0 to the maximum health. */
	public void setHealth(double health) {
		if(health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		}
		this.health = health;
	}
	
	public double getMaxHealth() {
		return maxHealth;
	}
	
	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		this.health = Math.min(health, maxHealth);
	}
	
	public int getFoodLevel() {
		return foodLevel;
	}
	
	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}
	
	public boolean getAllowFlight() {
		return allowFlight;
	}
	
	/** Disallowing flight also ends it. */
	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
		this.flying = flying && allowFlight;
	}
	
	public boolean isFlying() {
		return flying;
	}
	
	/**
	 * Flying is set even when flight is not allowed, unlike Bukkit, which throws when asked to fly
	 * without allowed flight.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}
	
	public int getFireTicks() {
		return fireTicks;
	}
	
	public void setFireTicks(int ticks) {
		this.fireTicks = ticks;
	}
	
	public float getExp() {
		return exp;
	}
	
	public void setExp(float exp) {
		this.exp = exp;
	}
	
	public int getLevel() {
		return level;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void hidePlayer(Player player) {
		hidden.add(player);
	}
	
	public void showPlayer(Player player) {
		hidden.remove(player);
	}
	
	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}
	
	public void addPotionEffect(PotionEffect effect) {
		potionEffects.add(effect);
	}
	
	public List<PotionEffect> getActivePotionEffects() {
		return potionEffects;
	}
	
	/** A copy: changing it does not move the player. */
	public Location getLocation() {
		return location.clone();
	}
	
	/**
	 * Always moves the player and returns true, unlike Bukkit, which returns false when the
	 * teleport event is cancelled.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}
	
	public boolean isOnGround() {
		return onGround;
	}
	
	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}
	
	public Vector getVelocity() {
		return velocity;
	}
	
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
	
	/**
	 * Only the sound is recorded, and the location, volume and pitch are ignored, unlike Bukkit,
	 * which plays the sound to the player.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
	}
	
	public List<Sound> getSounds() {
		return sounds;
	}
	
	public void playEffect(Location location, Effect effect, int data) {
		effects.add(effect);
	}
	
	/** The effects shown to this player, in order. */
	public List<Effect> getEffects() {
		return effects;
	}
	
	public Spigot spigot() {
		return spigot;
	}
	
	/** Stands in for the title packet of the 1.8 server. */
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		this.title = title;
		this.subtitle = subtitle;
		this.titleTimes = new int[] {fadeIn, stay, fadeOut};
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	
	public int[] getTitleTimes() {
		return titleTimes;
	}
	
	/** Stands in for the tab-list header and footer packet of the 1.8 server. */
	public void setPlayerListHeaderFooter(String header, String footer) {
		this.header = header;
		this.footer = footer;
	}
	
	public String getPlayerListHeader() {
		return header;
	}
	
	public String getPlayerListFooter() {
		return footer;
	}
	
	public String getPlayerListName() {
		return playerListName;
	}
	
	public void setPlayerListName(String name) {
		this.playerListName = name;
	}
	
	public class Spigot {
		
		/**
		 * Only the effect is recorded and the other arguments are ignored, unlike Spigot, which
		 * shows the particles.
		 */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
			effects.add(effect);
		}
	}
}
