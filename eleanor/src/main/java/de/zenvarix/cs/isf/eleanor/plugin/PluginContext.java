package de.zenvarix.cs.isf.eleanor.plugin;

import de.zenvarix.cs.isf.eleanor.excecution.ThreadManager;
import de.zenvarix.cs.isf.eleanor.service.ServiceManager;

import java.util.Collection;
import java.util.HashSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The plugin context provides methods to access all required Eleanor managers from a whitelisted interface.
 * Therefore classes extending the Eleanor core, extension and extension point are using this context to
 * retrieve needed information of the manager instances. Also sensitive methods can be shielded from extensions
 * in this context by not opening them up here.
 */
public class PluginContext {
	private static final Logger logger = LoggerFactory.getLogger(PluginContext.class);

	private Plugin plugin;
	private ServiceManager serviceManager;
	/**
	 * Set by the PluginManager that loads the plugin.
	 */
	PluginManager pluginManager;
	private ThreadManager threadManager;

	protected PluginContext(Plugin plugin, ServiceManager serviceManager, ThreadManager threadManager) {
		this.plugin = plugin;
		this.serviceManager = serviceManager;
		this.threadManager = threadManager;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public Plugin getPlugin(String pluginId) {
		return pluginManager.getPlugin(pluginId);
	}

	public Collection<Plugin> getPlugins() {
		return pluginManager.getPlugins();
	}

	public ThreadManager getThreadManager() {
		return threadManager;
	}

	public <T> void registerService(Class<T> clazz, T service) {
		serviceManager.registerService(clazz, service);
	}

	public void unregisterService(Class<?> clazz) {
		serviceManager.unregisterService(clazz);
	}

	public <T> T getService(Class<T> clazz) {
		return serviceManager.getService(clazz);
	}

	/* Extension Area */
	public Collection<ExtensionInstance> getExtensionInstancesFor(String extensionPointId) {
		// Searches only this plugin's own extension points; another plugin's point id yields null.
		ExtensionPoint extensionPoint = getPlugin().getExtensionPoint(extensionPointId);
		if (extensionPoint == null) {
			logger.warn("ExtensionPoint " + extensionPointId + " not found");
			// Null rather than empty, so callers can tell an unknown point from one without
			// extensions.
			return null;
		}
		// Each call builds fresh instances, one per bound extension.
		Collection<ExtensionInstance> extensionInstances = new HashSet<>();
		for (Extension ext : extensionPoint.getExtensions()) {
			// Instances share this context, so extension classes built with the context
			// constructor receive the extension point owner's context, not the providing plugin's.
			extensionInstances.add(new ExtensionInstance(ext, this));
		}
		return extensionInstances;
	}
}
