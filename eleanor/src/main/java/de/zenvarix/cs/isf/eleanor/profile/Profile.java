package de.zenvarix.cs.isf.eleanor.profile;

import de.zenvarix.cs.isf.eleanor.plugin.Plugin;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Plugin profiles are a simple way of scheduling plugin load and unload queries and ensuring that all required plugins are loaded.
 */
public class Profile {

    /**
     * Keyed by plugin id, so adding the same plugin twice, as in the basic profile merge, keeps
     * one entry.
     */
    Map<String, Plugin> plugins;
    String name;

    protected Profile(String name) {
        this.name = name;
        plugins = new HashMap<>();
    }

    protected void addPlugin(Plugin plugin) {
        plugins.put(plugin.getId(), plugin);
    }

    protected void addPlugins(Collection<Plugin> plugins) {
        for (Plugin plugin : plugins) {
            addPlugin(plugin);
        }
    }

    public String name() {
        return name;
    }

    /**
     * Read-only view backed by the map.
     */
    public Collection<Plugin> plugins() {
        return Collections.unmodifiableCollection(plugins.values());
    }

}
