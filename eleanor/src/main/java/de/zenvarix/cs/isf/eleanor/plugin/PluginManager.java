/*
 * Discovers plugin activators through ServiceLoader, validates them as one set, and starts and
 * stops them in dependency order. loadPlugins builds every Plugin in a local map and links its
 * dependencies. It checks ids, versions and extensions, then matches extension points to
 * extensions by fingerprint. Only if every step succeeds does it mark the plugins READY and merge
 * them into the shared map. The start and stop methods all go through resolveOrder, a depth-first
 * sort that places each plugin after its dependencies and rejects cycles, and the public methods
 * are synchronized on the manager so those calls do not interleave.
 */
package de.zenvarix.cs.isf.eleanor.plugin;

import de.zenvarix.cs.isf.eleanor.error.PluginException;
import de.zenvarix.cs.isf.eleanor.excecution.ThreadManager;
import de.zenvarix.cs.isf.eleanor.service.ServiceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PluginManager {

    static final Logger logger = LoggerFactory.getLogger(PluginManager.class);

    /**
     * Plugins that passed loadPlugins, keyed by id; filled only at the very end of a successful
     * load.
     */
    private Map<String, Plugin> plugins;
    private ServiceLoader<PluginActivator> serviceLoader;

    public PluginManager() {
        plugins = new HashMap<>();
    }

    public synchronized boolean loadPlugins(ServiceManager serviceManager, ThreadManager threadManager) {
        // Activators are looked up on the system class loader; the iterator creates each provider
        // lazily, so a broken service entry surfaces as ServiceConfigurationError inside the loop
        // below.
        serviceLoader = ServiceLoader.load(PluginActivator.class, ClassLoader.getSystemClassLoader());

        // This local map shadows the field, so a load that fails at any point leaves the already
        // registered plugins untouched.
        Map<String, Plugin> plugins = new HashMap<>();

        Iterator<PluginActivator> pluginActivators = serviceLoader.iterator();
        try {
            while (pluginActivators.hasNext()) {
                PluginActivator pluginActivator = pluginActivators.next();
                Plugin plugin = new Plugin(pluginActivator, serviceManager, threadManager);
                // Back-reference so the plugin's context can reach this manager.
                plugin.getContext().pluginManager = this;
                // A repeated id aborts the load at once, unlike the checks further down, which log
                // every problem before failing.
                if (plugins.containsKey(plugin.getId())) {
                    logger.error("Duplictate Plugin ID \"" + plugin.getId() + "\".");
                    return false;
                } else {
                    plugins.put(plugin.getId(), plugin);
                }
            }
        } catch (ServiceConfigurationError serviceError) {
            logger.error(serviceError.getMessage());
            return false;
        }

        if (plugins.isEmpty()) {
            logger.error("No plugins found..");
            return false;
        }

        // checkOk collects validation failures so that all of them are logged in one pass before
        // the load is rejected.
        boolean checkOk = true;
        Map<String, Extension> extensions = new HashMap<>();
        Map<String, List<Extension>> extensionFingerprints = new HashMap<>();
        Map<String, ExtensionPoint> extensionPoints = new HashMap<>();
        for (Plugin plugin : plugins.values()) {
            Map<String, Integer> dependencies = plugin.getActivator().getDependencies();
            // Each entry maps the id of a required plugin to the version this plugin expects of
            // it.
            for (Map.Entry<String, Integer> dependencyName : dependencies.entrySet()) {
                if (plugin.getId().equals(dependencyName.getKey())) {
                    logger.error("A self-dependency loop was detected in plugin \"" + plugin.getId() + "\".");
                    checkOk = false;
                }
                Plugin dependency = plugins.get(dependencyName.getKey());
                if (dependency == null) {
                    logger.error("Dependency \"" + dependencyName.getKey() + " of plugin \"" + plugin.getId() +"\" not found.");
                    checkOk = false;
                    continue;
                }
                if (dependency.getVersion() != dependencyName.getValue()) {
                    logger.error("Dependency \"" + dependencyName.getKey() + " of plugin \"" + plugin.getId() + "\" expected version" + dependencyName.getValue() + " found version" +dependency.getVersion());
                    checkOk = false;
                }
                // Dependency edges are wired even after a failed check; those Plugin objects are
                // dropped when the load returns false.
                plugin.addDependency(dependency);
            }

            for (Extension extension : plugin.getExtensions().values()) {
                if (extensions.containsKey(extension.getId())) {
                    logger.error("Duplicate extension id \"" + extension.getId() + "\".");
                    checkOk = false;
                }
                if (extension.getClasses().isEmpty()) {
                    logger.error("Extension " + extension.getId() + " does not provide any classes.");
                    checkOk = false;
                }
                extensions.put(extension.getId(), extension);
                // Extensions are grouped by fingerprint so that an extension point can later
                // receive every extension with the same fingerprint, from any plugin.
                List<Extension> fingerprints = extensionFingerprints.get(extension.getFingerprint());
                if (fingerprints == null) {
                    extensionFingerprints.put(extension.getFingerprint(), fingerprints = new ArrayList<>());
                }
                fingerprints.add(extension);
            }

            for (ExtensionPoint extensionPoint : plugin.getExtensionPoints().values()) {
                if (extensionPoints.containsKey(extensionPoint.getId())) {
                    logger.error("Duplicate extension id \"" + extensionPoint.getId() + "\".");
                    checkOk = false;
                }
                if (extensionPoint.getClassesToExtend().isEmpty()) {
                    logger.error("Extension point " + extensionPoint.getId() + " does not have any classes/interfaces to be extended");
                    checkOk = false;
                }
                extensionPoints.put(extensionPoint.getId(), extensionPoint);
            }
        }

        if (!checkOk) {
            return false;
        }

        // Matching runs only after validation passed; an extension point whose fingerprint no
        // extension shares simply gets no extensions.
        for (ExtensionPoint extensionPoint : extensionPoints.values()) {
            List<Extension> viableExtensions = extensionFingerprints.get(extensionPoint.getFingerprint());
            if (viableExtensions == null) {
                continue;
            }
            extensionPoint.addExtensions(viableExtensions);
        }

        if (!checkOk) {
            return false;
        }

        // Only the success flag is used here, to reject dependency cycles; the sorted copy is
        // discarded.
        if (!resolveOrder(new ArrayList<>(plugins.values()))) {
            return false;
        }

        // startPlugins only starts plugins in READY state, which they get here once every check
        // has passed.
        for(Plugin plugin : plugins.values()){
            plugin.setStatus(Plugin.State.READY);
        }
        this.plugins.putAll(plugins);

        return true;
    }

    /**
     * Makes the given plugins plus their transitive dependencies the active set. After
     * resolveOrder, loadOrder holds that closure, every ACTIVE plugin outside it is stopped, and
     * then the given plugins are started. Example: with {A, X} active and a request for {B}, where
     * B needs A, loadOrder becomes [A, B], X is stopped and A keeps running.
     */
    public synchronized boolean startPluginsExclusive(Collection<Plugin> plugins) {
        List<Plugin> loadOrder = new ArrayList<>(plugins);
        Set<Plugin> unneeded = new HashSet<>();

        if (!resolveOrder(loadOrder)) {
            return false;
        }

        logger.info("Resolve complete");
        for (Plugin plugin : this.plugins.values()) {
            if (plugin.getState() == Plugin.State.ACTIVE && !loadOrder.contains(plugin)) {
                unneeded.add(plugin);
            }
        }

        logger.info("stopping");
        if (!stopPlugins(unneeded)) {
            return false;
        }

        logger.info("starting");
        if (!startPlugins(plugins)) {
            return false;
        }
        logger.info("done");

        return true;
    }

    /**
     * Starts in dependency order, so each plugin's dependencies start before it; plugins not in
     * READY state are skipped, and the first failed start returns false with earlier plugins left
     * running.
     */
    public synchronized boolean startPlugins(Collection<Plugin> plugins) {
        List<Plugin> loadOrder = new ArrayList<>(plugins);
        if (!resolveOrder(loadOrder)) {
            return false;
        }

        for (Plugin plugin : loadOrder) {
            if(plugin.getState() == Plugin.State.READY) {
                if (!plugin.start()) {
                    return false;
                }
            }
        }

        return true;
    }

    public synchronized Plugin getPlugin(String pluginId) {
        return plugins.get(pluginId);
    }

    public synchronized Collection<Plugin> getPlugins() {
        return Collections.unmodifiableCollection(plugins.values());
    }

    public synchronized boolean startAllPlugins() {
        // The order of this copy does not matter, since startPlugins sorts it.
        return startPlugins(new HashSet<>(plugins.values()));
    }

    public synchronized boolean stopPlugins(Collection<Plugin> plugins) {
        List<Plugin> orderedPlugins = new ArrayList<>(plugins);
        // Reversing the dependency order stops dependents before the plugins they rely on; if
        // resolving fails, the list keeps the caller's order.
        resolveOrder(orderedPlugins);
        Collections.reverse(orderedPlugins);

        for (Plugin plugin : orderedPlugins) {
            // resolveOrder also adds dependencies that were not passed in, so this check limits
            // stopping to the requested plugins.
            if (plugins.contains(plugin) && plugin.getState() == Plugin.State.ACTIVE) {
                plugin.stop();
            }
        }

        return true;
    }

    public synchronized void stopAllPlugins() {
        stopPlugins(plugins.values());
    }

    /**
     * Sorts the list in place into dependency order, appending any dependency not already in it;
     * on a cycle it logs the error and returns false, leaving the list unchanged.
     */
    protected boolean resolveOrder(List<Plugin> plugins) {
        Set<Plugin> resolved = new LinkedHashSet<Plugin>();
        Set<Plugin> unresolved = new HashSet<Plugin>();

        try {
            for (Plugin plugin : plugins) {
                resolveOrder(plugin, resolved, unresolved);
            }
        } catch (PluginException e) {
            logger.error(e.getMessage());
            return false;
        }

        plugins.clear();
        plugins.addAll(resolved);
        return true;
    }

    /**
     * Depth-first step: unresolved holds the plugins on the current path, and resolved holds
     * finished ones in insertion order. With A needing B and B needing C, the calls finish C, then
     * B, then A, giving [C, B, A]. If C needed A, A would still be on the path and a circular
     * dependency is thrown.
     */
    protected void resolveOrder(Plugin plugin, Set<Plugin> resolved, Set<Plugin> unresolved)
            throws PluginException {
        unresolved.add(plugin);
        for (Plugin edge : plugin.getDependencies().values()) {
            if (!resolved.contains(edge)) {
                if (unresolved.contains(edge)) {
                    throw new PluginException("Dependency: Circular dependency loop detected at " + edge.getId());
                }
                resolveOrder(edge, resolved, unresolved);
            }
        }
        if (!resolved.contains(plugin)) {
            resolved.add(plugin);
        }
        unresolved.remove(plugin);
    }
}
