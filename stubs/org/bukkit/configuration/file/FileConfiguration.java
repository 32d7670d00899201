// Stand-in for the Minecraft server's plugin API (org.bukkit, 1.8): only what the plugin calls. Not in the plugin jar.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values read by dotted paths ("items.navigator.slot"); a missing key gives null. */
public class FileConfiguration {
	
	protected Map<?, ?> root = new LinkedHashMap<Object, Object>();
	
	public Object get(String path) {
		Object node = root;
		for(String part : path.split("\\.")) {
			if(!(node instanceof Map)) {
				return null;
			}
			Object next = null;
			// Keys such as 1 are read by YAML as numbers, so they are compared as text.
			for(Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
				if(String.valueOf(entry.getKey()).equals(part)) {
					next = entry.getValue();
				}
			}
			node = next;
		}
		return node;
	}
	
	public boolean contains(String path) {
		return get(path) != null;
	}
	
	/** The value as text, numbers included. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}
	
	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}
	
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}
