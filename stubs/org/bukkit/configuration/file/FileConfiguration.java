// Stand-in for the Paper API type of this name: only the members that FPC and the example call.
package org.bukkit.configuration.file;

import java.util.Map;

public abstract class FileConfiguration {

	protected Map<?, ?> values = Map.of();

	/** Reads a dotted path, such as a.b for key b under a. */
	public String getString(String path) {
		Object value = values;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null ? null : value.toString();
	}
}
