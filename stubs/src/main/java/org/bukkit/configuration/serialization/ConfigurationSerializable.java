// Stand-in for the Minecraft server (Bukkit API): a value that YamlConfiguration saves as a map tagged
// with its class, and reads back through the class's static deserialize(Map).
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {

	Map<String, Object> serialize();
}
