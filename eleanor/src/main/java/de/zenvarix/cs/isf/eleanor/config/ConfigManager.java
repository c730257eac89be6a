package de.zenvarix.cs.isf.eleanor.config;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads configs from a fixed directory and provides them via a map.
 *
 */
public class ConfigManager {
	public static final String CONFIG_EXTENSION = ".config";
	/**
	 * Resolved against the JVM's working directory.
	 */
	public static final String CONFIG_DIRECTORY = "config/";

	private Map<String, Config> configs;

	/**
	 * Creates a new manager to load config files.
	 */
	public ConfigManager() {
		configs = new HashMap<>();
	}

	/**
	 * Loads all configs from the fixed folder.
	 *
	 * @return true on success, false otherwise
	 */
	public synchronized boolean loadConfigs() {
		// Only creates Config objects; files are parsed on first access, so a malformed file still
		// lets this return true.
		Collection<Config> configs = loadConfigs(CONFIG_DIRECTORY, CONFIG_EXTENSION);
		if (configs == null) {
			return false;
		}
		for (Config config : configs) {
			// Keyed by file name including the extension, e.g. "classpath.config".
			this.configs.put(config.getFileName(), config);
		}
		return true;
	}

	/**
	 * @param configName the name of a config to retrieve
	 * @return the for the configName associated config, or null if the config does not exist
	 */
	public synchronized Config getConfig(String configName) {
		return configs.get(configName);
	}

	/**
	 * @return an immutable collection of names of all loaded configs
	 */
	public synchronized Collection<String> getConfigs() {
		return Collections.unmodifiableCollection(configs.keySet());
	}

	/**
	 * @param directory the relative path to a directory containing configs
	 * @param fileExtension the file extension of a config
	 * @return a set of all config files of a certain type given as file extension in the specified
	 *         directory, or null if the directory cannot be listed
	 */
	public static Collection<Config> loadConfigs(String directory, String fileExtension) {
		File dir = new File(directory);
		File[] files = dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// Only the file name is lowercased, so the extension must be passed in lower case
				// to match.
				return name.toLowerCase().endsWith(fileExtension);
			}

		});
		if (files == null) {
			return null;
		}

		// Initialize all configs found in the config folder
		Set<Config> configs = new HashSet<Config>();
		for (File file : files) {
			Config config = new Config(file);
			configs.add(config);
		}
		return configs;
	}
}
