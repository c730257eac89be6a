package de.zenvarix.cs.isf.eleanor.plugin;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An extension point defines a functionality which can be extended by classes using interfaces
 * declared within this extension point. Each extension point can be implemented by a groups of
 * multiple Extensions, which provide those classes. The extension point generates a hash based on
 * the classes it requires to provide certain Extensions.
 *
 */
public class ExtensionPoint {
	static final Logger logger = LoggerFactory.getLogger(ExtensionPoint.class);

	private String id;
	private Plugin plugin;
	/**
	 * The exact set of types an extension must cover; it alone determines the fingerprint.
	 */
	private Set<Class<?>> classesToExtend = new HashSet<>();
	/**
	 * Created only by the binding constructor; points from the public constructor hold no
	 * extension map.
	 */
	private Map<String, Extension> availableExtensions;
	private String fingerprint;

	/**
	 * Creates a new extension point.
	 *
	 * @param id the id of the extension point
	 */
	public ExtensionPoint(String id) {
		this.id = id;
	}

	/**
	 * Creates a new extension point out of another extension point and binds it to a plugin.
	 *
	 * @param plugin the plugin to which the extension point gets bound
	 * @param extensionPoint the extension point which gets reproduced
	 */
	protected ExtensionPoint(Plugin plugin, ExtensionPoint extensionPoint) {
		// Copied so the bound point is independent of the template.
		this.classesToExtend.addAll(extensionPoint.classesToExtend);
		availableExtensions = new HashMap<>();
		this.plugin = plugin;
		id = extensionPoint.getId();
		// Fixed at binding time; classes added later via putClassToExtend change matching but not
		// this value.
		fingerprint = generateFingerprint(classesToExtend);
	}

	/**
	 * @return the id of this extension point
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the fingerprint of this extension point based on its collection of classes to extend
	 */
	public String getFingerprint() {
		return fingerprint;
	}

	/**
	 * @return the plugin which has this extension point
	 */
	public Plugin getPlugin() {
		return plugin;
	}

	/**
	 * @param c a class which an extension must implement to fit the extension point
	 */
	public void putClassToExtend(Class<?> c) {
		classesToExtend.add(c);
	}

	/**
	 * @return an immutable collection with all classes which this extension point is requiring
	 *         implementing classes to extend
	 */
	public Collection<Class<?>> getClassesToExtend() {
		return Collections.unmodifiableCollection(classesToExtend);
	}

	/**
	 * Adds an extension to this extension point, if the extension extends this exact extension
	 * point checked by its classes.
	 *
	 * @param extension the extension to register with this extension point
	 */
	protected void addExtension(Extension extension) {
		// A mismatch throws, so addExtensions stops at the first bad extension and keeps those
		// added before it.
		if (!isExtensionPointOf(extension)) {
			throw new IllegalArgumentException("Extension does not extend this extension point!");
		}
		// Keyed by extension id; a second extension with the same id replaces the first.
		availableExtensions.put(extension.getId(), extension);
	}

	/**
	 * Adds a list of extensions to this extension point.
	 *
	 * @param extensions the collection of extensions to be added
	 */
	protected void addExtensions(Collection<Extension> extensions) {
		for (Extension extension : extensions) {
			addExtension(extension);
		}
	}

	/**
	 * @param id of an extension to be returned
	 * @return with a given id, the extension bound to this extension point or null, if there is no
	 *         extension with the given id
	 */
	public Extension getExtension(String id) {
		return availableExtensions.get(id);
	}

	/**
	 * @return an immutable collection of all bound extensions
	 */
	public Collection<Extension> getExtensions() {
		return Collections.unmodifiableCollection(availableExtensions.values());
	}

	/**
	 * Checks if that exact extension extends this extension point based on the classes out which
	 * the fingerprint hash gets generated.
	 *
	 * @param extension an extension to check the right of binding to this extension point
	 * @return true if this extension has the right classes, false otherwise
	 */
	public boolean isExtensionPointOf(Extension extension) {
		// Two-way check, so the sets must be equal: one extra or one missing type rejects, and two
		// empty sets match.
		for (Class<?> c : extension.getClasses().keySet()) {
			if (!this.classesToExtend.contains(c)) {
				return false;
			}
		}
		for (Class<?> c : this.classesToExtend) {
			if (!extension.getClasses().containsKey(c)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Extension points and extension use this method to generate a hash out of the regarded Java
	 * classes. To guarantee reproducibility the resulting list is ordered by alphabetical order.
	 *
	 * @param classes a set of classes from which the hash is generated
	 * @return a hash representing the set of classes as a fingerprint which is reproducible with
	 *         the same set
	 */
	public static String generateFingerprint(Set<Class<?>> classes) {
		// Generate Fingerprint
		List<String> names = new ArrayList<>();
		for (Class<?> clazz : classes) {
			names.add(clazz.getName());
		}
		// Sorting makes the hash independent of set order, e.g. {b.Y, a.X} always hashes "a.Xb.Y".
		Collections.sort(names);

		StringBuilder builder = new StringBuilder();
		// Combine classes as hash Input
		for (String s : names) {
			builder.append(s);
		}

		MessageDigest hash;
		try {
			hash = MessageDigest.getInstance("SHA-1");
			hash.reset();
			hash.update(builder.toString().getBytes("UTF-8"));
			// Signum 1 keeps the value non-negative; toString(16) drops leading zeros, so the
			// result can be shorter than 40 hex digits.
			return new BigInteger(1, hash.digest()).toString(16);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only if SHA-1 or UTF-8 is unavailable, and every Java platform must provide
		// both.
		return null;
	}
}
