package de.zenvarix.cs.isf.eleanor.plugin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An extension defines any class executing a functionality related to the extension point it
 * extends.
 *
 */
public class Extension {
	static final Logger logger = LoggerFactory.getLogger(Extension.class);

	private Plugin plugin;
	private String extensionId;
	private String fingerprint;
	/**
	 * Maps each extended type to its implementing class; the key set drives fingerprinting and
	 * matching.
	 */
	private Map<Class<?>, Class<?>> classes = new HashMap<>();

	/**
	 * Creates a new extension.
	 * @param id the id of the extension
	 */
	public Extension(String id) {
		this.extensionId = id;
	}

	/**
	 * Creates a new extension out of another extension and binds it to a plugin.
	 *
	 * @param plugin the plugin to which the extension gets bound
	 * @param extension the extension which gets reproduced
	 */
	protected Extension(Plugin plugin, Extension extension) {
		// Copied so later put calls on the template do not alter the bound extension.
		classes.putAll(extension.classes);
		this.plugin = plugin;
		extensionId = extension.getId();
		// Computed once from the copied keys; templates from the public constructor have no plugin
		// and no fingerprint.
		fingerprint = ExtensionPoint.generateFingerprint(classes.keySet());
	}

	/**
	 * @return the plugin to which this extension is bound.
	 */
	public Plugin getPlugin() {
		return plugin;
	}

	/**
	 * @return the fingerprint of this extension
	 */
	public String getFingerprint() {
		return fingerprint;
	}

	/**
	 * Adds a new map pair to map class signatures to implementing classes for this extension.
	 * @param <T> the generic class signature
	 * @param extendedClass the defining class declaring the class signature
	 * @param extensionProviderClass the implementing class of this extension
	 */
	public <T> void put(Class<T> extendedClass, Class<? extends T> extensionProviderClass) {
		classes.put(extendedClass, extensionProviderClass);
	}

	/**
	 * @return the id of this extension
	 */
	public String getId() {
		return extensionId;
	}

	/**
	 * @return an immutable map of classes implementing this extension
	 */
	public Map<Class<?>, Class<?>> getClasses() {
		// Read-only view over the live map, not a snapshot.
		return Collections.unmodifiableMap(classes);
	}
}
