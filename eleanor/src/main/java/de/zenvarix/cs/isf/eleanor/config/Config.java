package de.zenvarix.cs.isf.eleanor.config;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Config provides an interface to read config files. Config files are build in the way that its
 * entries are plain text separated by newline character. Additionally lines contain only key value
 * pairs using the delimiter sign '=', or lines start with a '#' character to define a comment.
 * Config allows access to all strings in a file, or by key values if the line of the string
 * contained a key value pair.
 *
 */
public class Config {
	static final Logger logger = LoggerFactory.getLogger(Config.class);

	public static final String CONFIG_COMMENT_CHARACTER = "#";
	public static final String KEY_VALUE_SEPERATOR = "=";

	/**
	 * Entries from lines containing '=', with key and value trimmed.
	 */
	protected Map<String, String> stringMap;
	/**
	 * Lines without '=', in file order.
	 */
	protected List<String> strings;

	private File file;
	/**
	 * Set only by a successful parse; after a failure the next getter parses again from the start.
	 */
	private boolean fileParsed = false;

	/**
	 * Creates a new config from a given file.
	 * @param file the file representing this instance
	 */
	public Config(File file) {
		this.file = file;
		stringMap = new HashMap<>();
		strings = new ArrayList<>();
	}

	/**
	 * @return the name of the represented file
	 */
	public synchronized String getFileName() {
		return file.getName();
	}

	/**
	 * @return an immutable collection of lines of the represented file without comments
	 */
	public synchronized Collection<String> getStrings() {
		// Parsed lazily on first access; a parse failure is not reported here, and the caller sees
		// whatever was collected before it.
		if (!fileParsed) {
			fileParsed = parse();
		}
		return Collections.unmodifiableCollection(strings);
	}

	/**
	 * @return an immutable set of all keys from key value pairs in the represented file
	 */
	public synchronized Set<String> getPropertyKeySet() {
		if (!fileParsed) {
			fileParsed = parse();
		}
		return Collections.unmodifiableSet(stringMap.keySet());
	}

	/**
	 * @return an immutable map of all key value pairs in the represented file
	 */
	public synchronized Map<String, String> getProperties() {
		if (!fileParsed) {
			fileParsed = parse();
		}
		return Collections.unmodifiableMap(stringMap);
	}

	/**
	 * @param key for a entry of the config
	 * @return the for the key attached entry of the config
	 */
	public synchronized String getProperty(String key) {
		if (!fileParsed) {
			fileParsed = parse();
		}
		return stringMap.get(key);
	}

	/**
	 * Parses lines from the represented file and stores them in the map and list of this instance.
	 *
	 * @return true on success, false otherwise
	 */
	protected boolean parse() {
		BufferedReader fileStream = null;
		stringMap.clear();
		strings.clear();
		try {
			// readLine accepts \n, \r\n and \r endings; the platform default charset decodes the
			// file.
			fileStream = new BufferedReader(new InputStreamReader(new DataInputStream(new FileInputStream(file))));
			String line;
			while ((line = fileStream.readLine()) != null) {
				// Trimming first makes an indented '#' line a comment and a whitespace-only line
				// empty.
				line = line.trim();
				// Comment
				if (line.startsWith(CONFIG_COMMENT_CHARACTER)) {
					// Ignore line
					continue;
				}
				// Empty line
				if (line.isEmpty()) {
					// Ignore line
					continue;
				}
				// Entry
				if (!line.contains(KEY_VALUE_SEPERATOR)) {
					// Line has no key value pair
					strings.add(line);
				} else {
					// Line is key value pair separated by KEY_VALUE_SEPERATOR
					String[] token = line.split(KEY_VALUE_SEPERATOR);
					// split drops trailing empty strings: "a=b=c" gives 3 tokens and "key=" gives
					// 1, so both fail, while "=v" gives ["", "v"] and is accepted with an empty
					// key.
					if (token.length != 2) {
						logger.error("Key value pair in wrong format: " + line);
						return false;
					}
					// A repeated key keeps the last value.
					stringMap.put(token[0].trim(), token[1].trim());
				}
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			logger.error("Could not parse config: " + file.getAbsolutePath());
			return false;
		} finally {
			// Runs on every exit path, including the early return on a bad pair.
			if (fileStream != null) {
				try {
					fileStream.close();
				} catch (IOException e) {
					logger.error("Could close config file: " + file.getAbsolutePath());
				}
			}
		}
	}
}
