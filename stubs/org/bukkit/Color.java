// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit;

public final class Color {
	
	private final int rgb;
	
	private Color(int rgb) {
		this.rgb = rgb;
	}
	
	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red << 16 | green << 8 | blue);
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).rgb == rgb;
	}
	
	@Override
	public int hashCode() {
		return rgb;
	}
}
