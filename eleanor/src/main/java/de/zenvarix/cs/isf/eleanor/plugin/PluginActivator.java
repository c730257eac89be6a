package de.zenvarix.cs.isf.eleanor.plugin;

import java.util.Map;
import java.util.Set;

/**
 * This interface is implemented by the activating class of a plugin. The Eleanor core uses it to
 * read the plugin's {@link #getVersion()}, {@link #getDependencies()},
 * {@link #getExtensionPoints()} and {@link #getExtensions()}, and to start and stop the plugin.
 *
 */
public interface PluginActivator {

	/**
	 * Defines the actions which get executed on starting the plugin. A plugin must be started
	 * before executing any functionality statically or dynamically of or as a service of this
	 * plugin. After the execution of this method the lifecycle of the plugin continues indefinitely
	 * until the plugin gets stopped. Therefore this method should not define an endless loop unless
	 * the plugin should exclusively run on a separate thread and stop() stops that thread.
	 * @param pluginContext set by the Eleanor core when the plugin gets started
	 * @return true on success, false if the plugin can not be started successfully
	 */
	boolean start(PluginContext pluginContext);

	/**
	 * Defines the actions which get executed on stopping the plugin. stop() must guarantee the
	 * interruption of all functions depending on this plugin.
	 * @param pluginContext set by the Eleanor core when the plugin gets stopped
	 * @return true on success, false if the plugin can not be stopped successfully
	 */
	boolean stop(PluginContext pluginContext);

	/**
	 * Returns the versionNumber of this plugin to be used only for documentation and compatibility
	 * purposes.
	 * @return the versionNumber of this plugin
	 */
	int getVersion();

	/**
	 * Returns the plugins this plugin depends on, which have to be started before this plugin gets
	 * started.
	 * @return a map of the plugins this plugin depends on
	 */
	Map<String, Integer> getDependencies();

	/**
	 * Returns a collection containing entry points given by a signature to extend upon by
	 * registered extensions.
	 * @return a set of the extension points of this plugin
	 */
	Set<ExtensionPoint> getExtensionPoints();

	/**
	 * Returns a collection containing classes implementing a functionality of certain Extension
	 * Points.
	 * @return a set of the extensions of this plugin
	 */
	Set<Extension> getExtensions();
}
