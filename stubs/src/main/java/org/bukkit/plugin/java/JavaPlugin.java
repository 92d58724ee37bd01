// Stand-in for the Minecraft server (Bukkit API): the base of a plug-in, set up by the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	private Server server;
	private File dataFolder;
	private Logger logger;
	private YamlConfiguration config;

	// Called by the server that made the plug-in, before onEnable
	public void init(final Server server, File dataFolder, final String name) {
		this.server = server;
		this.dataFolder = dataFolder;
		logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				server.show("[" + name + "] " + record.getMessage());
			}
		};
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	// config.yml of the data folder over the jar's
	public YamlConfiguration getConfig() {
		if (config == null) {
			config = new YamlConfiguration();
			File file = new File(dataFolder, "config.yml");
			try {
				// The jar's values are read as plain settings, with the file's values laid over
				// them, unlike Bukkit, which keeps the jar's values only as defaults.
				config.load(new InputStreamReader(resource("config.yml"), StandardCharsets.UTF_8));
				if (file.exists()) {
					config.load(file);
				}
			} catch (IOException | InvalidConfigurationException e) {
				logger.severe("Cannot load " + file + ": " + e.getMessage());
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		// An existing file is kept silently when replace is false, unlike Bukkit, which logs a
		// warning.
		if (replace || !file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = resource(name)) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private InputStream resource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}
}
