/*
 * Builds named plugin profiles from the files in the profile directory and starts one of them
 * through the PluginManager, which stops active plugins outside it. loadPluginProfiles looks up
 * each listed name among the plugins already loaded, so PluginManager.loadPlugins must run first.
 * The profiles must in turn be loaded before any start call can find them. The basic profile's
 * plugins are merged into every other profile, and profile.config may name a different default.
 */
package de.zenvarix.cs.isf.eleanor.profile;

import de.zenvarix.cs.isf.eleanor.config.Config;
import de.zenvarix.cs.isf.eleanor.config.ConfigManager;
import de.zenvarix.cs.isf.eleanor.plugin.Plugin;
import de.zenvarix.cs.isf.eleanor.plugin.PluginManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A profile manager manages plugin profiles. It also provides a simple profile switching API.
 */
public class ProfileManager {

    static final Logger logger = LoggerFactory.getLogger(ProfileManager.class);
    public static final String PROFILE_DIRECTORY = "config/profiles/";
    public static final String PROFILE_EXTENSION = ".profile";
    public static final String BASIC_PROFILE = "basic.profile";
    public static final String PROFILE_CONFIG = "profile.config";
    private static final String CONFIG_DEFAULT_PROFILE_KEY = "defaultProfile";

    private Map<String, Profile> profiles;
    private ConfigManager configManager;
    private PluginManager pluginManager;

    /**
     * Used by startDefaultPluginProfile; replaced only when profile.config names an existing
     * profile.
     */
    private String defaultProfile = BASIC_PROFILE;

    /**
     * Profile Manager constructor.
     *
     * @param configManager to access profile.config
     * @param pluginManager to access the plugins
     */
    public ProfileManager(ConfigManager configManager, PluginManager pluginManager) {
        if (configManager == null || pluginManager == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        this.configManager = configManager;
        this.pluginManager = pluginManager;

        profiles = new HashMap<>();
    }

    /**
     * Retrieve available plugin profiles
     *
     * @return a set of strings containing profile names
     */
    public synchronized Set<String> pluginProfiles() {
        // Returns a copy, so callers cannot change the registered profiles through it.
        return new HashSet<>(profiles.keySet());
    }


    /**
     * Start the default plugin profile.
     *
     * @return whether the profile start succeeded.
     */
    public synchronized boolean startDefaultPluginProfile(){
        return startPluginProfile(defaultProfile);
    }

    /**
     * Start a plugin profile.
     *
     * @param pluginProfile to start
     * @return whether the profile start succeeded
     */
    public synchronized boolean startPluginProfile(String pluginProfile) {
        if (!profiles.containsKey(pluginProfile)) {
            logger.error("Could not find profile " + pluginProfile);
            return false;
        }

        logger.info("Starting profile " + pluginProfile);
        Profile profile = profiles.get(pluginProfile);
        // The exclusive start stops active plugins that neither the profile nor its dependencies
        // need.
        if (!pluginManager.startPluginsExclusive(profile.plugins())) {
            logger.info("Could not start profile");
            return false;
        }

        return true;
    }

    /**
     * Load plugin profiles.
     *
     * @return each profile has been loaded successfully
     */
    public synchronized boolean loadPluginProfiles() {
        // Profiles are built locally and registered only after every file and the basic-profile
        // check pass, so such an error leaves the existing profiles in place.
        Map<String, Profile> profiles = new HashMap<>();

        Collection<Config> configs = ConfigManager.loadConfigs(PROFILE_DIRECTORY, PROFILE_EXTENSION);
        if (configs == null) {
            logger.error("Could not find profile directory " + PROFILE_DIRECTORY);
            return false;
        }
        for (Config config : configs) {
            // The profile name is the config's file name, and that name is what BASIC_PROFILE and
            // the configured default are compared against.
            Profile profile = new Profile(config.getFileName());

            // Each string in a profile file is taken as a plugin id; a single unknown id rejects
            // all profiles.
            for (String pluginName : config.getStrings()) {
                Plugin plugin = pluginManager.getPlugin(pluginName);
                if (plugin == null) {
                    logger.error("Could not find plugin: " + pluginName + " defined in " + profile.name());
                    return false;
                }
                profile.addPlugin(plugin);
            }

            profiles.put(profile.name(), profile);
        }

        if (!profiles.containsKey(BASIC_PROFILE)) {
            logger.error("Could not find basic plugin profile " + BASIC_PROFILE);
            return false;
        }

        for (Profile profile : profiles.values()) {
            if (!BASIC_PROFILE.equals(profile.name())) {
                // Profiles key plugins by id, so a plugin listed both in basic and in another
                // profile appears there only once.
                profile.addPlugins(profiles.get(BASIC_PROFILE).plugins());
            }
        }
        this.profiles.putAll(profiles);

        Config profileConfig = configManager.getConfig(PROFILE_CONFIG);
        // Without the file or the key, the default stays basic.profile.
        if(profileConfig != null && profileConfig.getPropertyKeySet().contains(CONFIG_DEFAULT_PROFILE_KEY)) {
            String defaultProfile = profileConfig.getProperty(CONFIG_DEFAULT_PROFILE_KEY);
            // This check runs after the profiles are registered, so a bad default returns false
            // while the profiles stay loaded and the previous default is kept.
            if (!this.profiles.containsKey(defaultProfile)){
                logger.error("Could not find default profile " + defaultProfile + " defined in config");
                return false;
            }
            this.defaultProfile = defaultProfile;
        }
        return true;
    }
}
