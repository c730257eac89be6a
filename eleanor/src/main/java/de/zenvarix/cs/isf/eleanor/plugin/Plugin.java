package de.zenvarix.cs.isf.eleanor.plugin;

import de.zenvarix.cs.isf.eleanor.excecution.ThreadManager;
import de.zenvarix.cs.isf.eleanor.service.ServiceManager;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Plugin is a subdivision of code and services with the purpose of defining a unit of work
 * regardable as one conglomerate. It is constructed automatically using a {@link PluginActivator}
 * referencing to its activating class, a {@link ServiceManager} to access all registered services
 * and a {@link ThreadManager} to execute all threads and loops.
 *
 */
public class Plugin {
	private static final Logger logger = LoggerFactory.getLogger(Plugin.class);

	/**
	 * Start runs only from READY, through STARTING to ACTIVE; stop runs only from ACTIVE, through
	 * STOPPING back to READY. A false from the activator leaves ERROR, where neither proceeds.
	 * Nothing here moves UNCHECKED to READY; that needs setStatus.
	 */
	public enum State
	{
		ACTIVE, STARTING, STOPPING, ERROR, UNCHECKED, READY;
	}

	/**
	 * Replaced by the activator's version in the constructor.
	 */
	private int version = 1;

	private String id;
	private State state;
	private PluginActivator activator;
	private PluginContext pluginContext;
	private Map<String, Plugin> dependencies;
	private Map<String, Plugin> dependents;
	private Map<String, ExtensionPoint> extensionPoints;
	private Map<String, Extension> extensions;

	/**
	 * Creates a new plugin.
	 * @param activator the activator of the plugin
	 * @param serviceManager the manager of all registered services
	 * @param threadManager the manager executing threads and loops
	 */
	protected Plugin(PluginActivator activator, ServiceManager serviceManager, ThreadManager threadManager) {
		this.activator = activator;
		this.dependencies = new HashMap<>();
		this.dependents = new HashMap<>();
		this.extensionPoints = new HashMap<>();
		this.extensions = new HashMap<>();
		this.pluginContext = new PluginContext(this, serviceManager, threadManager);
		// Id is the activator's package name, so two activators in one package get the same id.
		this.id = this.activator.getClass().getPackage().getName();
		this.version = this.activator.getVersion();
		// Points and extensions are copied and bound to this plugin; the activator's sets
		// themselves are not kept.
		addExtensionPoints(this.activator.getExtensionPoints());
		addExtensions(this.activator.getExtensions());
		
		// Set last; a new plugin cannot start until it is moved to READY.
		state = State.UNCHECKED;
	}

	/**
	 * @return the state of this plugin
	 */
	public State getState() {
		return state;
	}

	/**
	 * Sets the state of this plugin.
	 * @param state the new state of this plugin
	 */
	protected void setStatus(State state) {
		this.state = state;
	}

	/**
	 * @return the id of this plugin
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the version of this plugin
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @return the activator of this plugin
	 */
	protected PluginActivator getActivator() {
		return activator;
	}

	/**
	 * @return the execution context of this plugin
	 */
	protected PluginContext getContext() {
		return this.pluginContext;
	}

	/**
	 * Starts a plugin depending on its state by calling the start() method of its PluginActivator.
	 *
	 * @return true if the plugin was started, false if it was not ready or the attempt to start
	 *         failed
	 */
	protected boolean start() {
		// Calling start on an ACTIVE plugin returns false without running the activator again.
		if (this.state != State.READY) {
			return false;
		}
		setStatus(State.STARTING);
		logger.info("Starting Plugin " + getId());
		// If the activator throws instead of returning false, the state stays STARTING.
		if (!this.activator.start(pluginContext)) {
			logger.error("failed");
			setStatus(State.ERROR);
			return false;
		}
		logger.info("OK");
		setStatus(State.ACTIVE);
		return true;
	}

	/**
	 * Stops a plugin depending on its state by calling the stop() method of its PluginActivator.
	 *
	 * @return true if the plugin was stopped, false if it was not active or the attempt to stop
	 *         failed
	 */
	protected boolean stop() {
		if (this.state != State.ACTIVE) {
			return false;
		}
		setStatus(State.STOPPING);
		logger.info("Stopping Plugin " + getId());
		if (!this.activator.stop(pluginContext)) {
			logger.error("failed");
			setStatus(State.ERROR);
			return false;
		}
		logger.info("OK");
		// Back to READY, so the plugin can be started again.
		setStatus(State.READY);
		return true;
	}

	/**
	 * @return an immutable map of plugins this plugin depends upon
	 */
	public Map<String, Plugin> getDependencies() {
		return Collections.unmodifiableMap(dependencies);
	}

	/**
	 * @return an immutable map of plugins which depend upon this plugin
	 */
	public Map<String, Plugin> getDependents() {
		return Collections.unmodifiableMap(dependents);
	}

	/**
	 * @return an immutable map of the extension points of this plugin
	 * @see ExtensionPoint
	 */
	protected Map<String, ExtensionPoint> getExtensionPoints() {
		return Collections.unmodifiableMap(extensionPoints);
	}

	/**
	 * Gets an extension point of this plugin.
	 *
	 * @param extensionPointId the id of the extension point to return
	 * @return the extensionPointId associated extension point or null, if that id is not
	 *         registered
	 * @see ExtensionPoint
	 */
	protected ExtensionPoint getExtensionPoint(String extensionPointId) {
		return extensionPoints.get(extensionPointId);
	}

	/**
	 * @return an immutable map of the extensions of this plugin
	 * @see Extension
	 */
	protected Map<String, Extension> getExtensions() {
		return Collections.unmodifiableMap(extensions);
	}

	/**
	 * Adds a dependency plugin to this plugin by adding the dependency plugin to the
	 * dependencies-map and this instance as a dependent plugin to the dependents-map of the
	 * dependency plugin.
	 *
	 * @param plugin the plugin to be added as a dependency
	 */
	protected void addDependency(Plugin plugin) {
		// Keyed by id, so a later plugin with the same id replaces the earlier one; the reverse
		// link is added at the same time.
		this.dependencies.put(plugin.getId(), plugin);
		plugin.addDependent(this);
	}

	/**
	 * Adds all plugins from the collection as dependencies to this plugin.
	 *
	 * @param dependencies the collection of plugins to be added as dependencies
	 */
	protected void addDependencies(Collection<Plugin> dependencies) {
		for (Plugin plugin : dependencies) {
			addDependency(plugin);
		}
	}

	/**
	 * Adds a plugin to the collection of dependents of this plugin. Dependents are plugins that
	 * have a dependency linked to this plugin.
	 */
	protected void addDependent(Plugin plugin) {
		// Called from addDependency so both sides of the link stay in step.
		this.dependents.put(plugin.getId(), plugin);
	}

	/**
	 * Extends this plugin by an extension point to indicate a certain set of functionality, which
	 * can be provided by other plugins using implementing classes from the extension point. This
	 * method creates a copy of the set of required classes and uses it as initial for its own
	 * identifier. Therefore the extension point is bound to this plugin resulting in an extension
	 * point based on this plugin.
	 *
	 * @param extensionPoint the extension point to be added to the plugin which initially does not
	 *        belong to any plugin
	 */
	protected void addExtensionPoint(ExtensionPoint extensionPoint) {
		// The bound copy is stored; the argument stays unbound and can be bound to another plugin.
		ExtensionPoint point = new ExtensionPoint(this, extensionPoint);
		// A point with the same id replaces the earlier one.
		this.extensionPoints.put(point.getId(), point);
	}

	/**
	 * Extends this plugin by an collection of extension points.
	 *
	 * @param extensionPoints the collection of extension points to be added to this plugin
	 */
	protected void addExtensionPoints(Collection<ExtensionPoint> extensionPoints) {
		for (ExtensionPoint extensionPoint : extensionPoints) {
			addExtensionPoint(extensionPoint);
		}
	}

	/**
	 * Extends this plugin by an extension to provide a certain set of functionality to other
	 * plugins by adapting the dependency side of other plugins with classes providing a matching
	 * extension point. This method creates a copy of the extension provided as parameter and binds
	 * it to this plugin.
	 *
	 * @param extension the extension to be added to the plugin which initially does not belong to
	 *        any plugin
	 */
	protected void addExtension(Extension extension) {
		// The bound copy is stored, with its fingerprint taken from the template's classes at this
		// moment.
		Extension e = new Extension(this, extension);
		this.extensions.put(e.getId(), e);
	}

	/**
	 * Adds a plugins collection of extensions.
	 *
	 * @param extensions the collection of extension to be added
	 */
	protected void addExtensions(Collection<Extension> extensions) {
		for (Extension extension : extensions) {
			addExtension(extension);
		}
	}
}
