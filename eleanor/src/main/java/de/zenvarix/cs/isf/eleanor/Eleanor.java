package de.zenvarix.cs.isf.eleanor;

import de.zenvarix.cs.isf.eleanor.config.Config;
import de.zenvarix.cs.isf.eleanor.config.ConfigManager;
import de.zenvarix.cs.isf.eleanor.excecution.ThreadManager;
import de.zenvarix.cs.isf.eleanor.plugin.PluginManager;
import de.zenvarix.cs.isf.eleanor.profile.ProfileManager;
import de.zenvarix.cs.isf.eleanor.service.ServiceManager;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.CountDownLatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main class of Eleanor. It sets up and runs the framework and its managers {@link PluginManager},
 * {@link ThreadManager}, {@link ServiceManager}, {@link ProfileManager} and {@link ConfigManager}.
 *
 */
public class Eleanor {
	static final Logger logger = LoggerFactory.getLogger(Eleanor.class);

	/**
	 * Counted down by shutdown(); main blocks on it after startup, so a single call releases the
	 * wait.
	 */
	private static CountDownLatch latch = new CountDownLatch(1);

	public static final String CLASSPATH_CONFIG = "classpath.config";
	public static final String JAR_EXTENSION = ".jar";

	private static PluginManager pluginManager;
	private static ThreadManager threadManager;
	private static ServiceManager serviceManager;
	private static ProfileManager profileManager;
	private static ConfigManager configManager;

	/**
	 * Executes Eleanor by the following steps:
	 * <ol>
	 * <li>Creates all needed managers.</li>
	 * <li>Checks and adds classpaths.</li>
	 * <li>Loads all plugin profiles.</li>
	 * <li>Starts the plugin profile provided as commandline parameter.</li>
	 * <li>If there is no parameter for a profile, plugins of the default profile are
	 * started.</li>
	 * <li>Starts a shutdown hook.</li>
	 * <li>Waits either until a {@code shutdown-command} is received or the shutdown hook is started
	 * by the operating system.</li>
	 * <li>Terminates Eleanor.</li>
	 * </ol>
	 *
	 * @param args the commandline parameters
	 */
	public static void main(String[] args) {
		// Init managers
		pluginManager = new PluginManager();
		// ServiceManager takes the plugin manager, so pluginManager must be created first.
		serviceManager = new ServiceManager(pluginManager);
		threadManager = new ThreadManager();
		configManager = new ConfigManager();
		// Needs both the config and plugin managers, so it is created after them.
		profileManager = new ProfileManager(configManager, pluginManager);

		// Load all configs
		if (!configManager.loadConfigs()) {
			logger.error("Could not load configs. Terminating..");
			System.exit(1);
		}

		// Load classpath
		if (!setupClasspath()) {
			// Configs must load before this step because the directory list comes from the
			// classpath.config entry.
			logger.error("Could not setup classpath. Terminating..");
			System.exit(1);
		}

		// Load all plugins
		if (!pluginManager.loadPlugins(serviceManager, threadManager)) {
			// Plugin loading runs only after the listed jar directories have been added to the
			// system class loader.
			logger.error("Could not load plugins. Terminating..");
			System.exit(1);
		}

		// Load all available profiles
		if (!profileManager.loadPluginProfiles()) {
			logger.error("Could not load profiles. Terminating..");
			System.exit(1);
		}

		// Start all plugins according to a profile
		if (args.length == 1) {
			// Start all plugins according to profile provided as program argument
			if (!profileManager.startPluginProfile(args[0])) {
				logger.error("Could not start all plugins. Terminating..");
				// Unlike the earlier exits, a start failure runs executeShutdown first so plugins
				// that did start are stopped and pooled threads end.
				executeShutdown();
				System.exit(1);
			}
		} else {
			// Start all plugins according to the default profile
			if (!profileManager.startDefaultPluginProfile()) {
				logger.error("Could not start default plugins. Terminating..");
				executeShutdown();
				System.exit(1);
			}

		}
		// Add shutdown hook which is called if the program gets shutdown from the outside or via
		// the quit command
		Thread shutdown = new Thread() {
			@Override
			public void run() {
				executeShutdown();
			}
		};
		Runtime.getRuntime().addShutdownHook(shutdown);
		logger.info("System succesfully started..");

		try {
			// Returns once shutdown() counts down; an interrupt also falls through to the shutdown
			// below.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The hook would run executeShutdown a second time on exit.
		Runtime.getRuntime().removeShutdownHook(shutdown);
		executeShutdown();
		System.exit(0);
	}

	/**
	 * This method is called by the shutdown hook and on termination. Its purpose is to stop the
	 * plugins and terminate all threads.
	 */
	private static void executeShutdown() {
		logger.info("System is shutting down..");
		pluginManager.stopAllPlugins();
		try {
			threadManager.terminateAllThreads();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		logger.info("Bye..");
	}

	/**
	 * Used by the application developer to trigger the shutdown process externally.
	 */
	public synchronized static void shutdown() {
		// The count never goes below zero, so repeated calls have no further effect.
		latch.countDown();
	}

	/**
	 * @return the id of the Eleanor core
	 */
	public static String getId() {
		// Same rule Plugin uses for its ids: the package name of the defining class.
		return Eleanor.class.getPackage().getName();
	}

	/**
	 * The classpath config file stores on each line a classpath to a directory containing
	 * libraries. This method loads the config and iterates over its lines.
	 *
	 * @return true on success, false otherwise
	 */
	@SuppressWarnings("unlikely-arg-type")
	protected static boolean setupClasspath() {
		// Looked up by file name, so the file must be named exactly classpath.config in the config
		// directory.
		Config config = configManager.getConfig(CLASSPATH_CONFIG);
		if (config == null) {
			logger.error("Could not find classpath config");
			return false;
		}
		// Each line without '=' is one directory; the first failing directory aborts, and
		// directories added before it stay added.
		for (String directory : config.getStrings()) {
			if (!addLibraryPath(directory)) {
				logger.error("Could not add classpath " + directory);
				return false;
			}
		}
		return true;
	}

	/**
	 * For a given classpath all libraries are loaded via jar files.
	 *
	 * @param path the relative path to a directory with libraries
	 * @return true on success, false otherwise
	 */
	protected static boolean addLibraryPath(String path) {
		File dir = new File(path);
		logger.info("Loading classpath: " + dir.getAbsolutePath());
		if (!dir.exists() || !dir.isDirectory()) {
			logger.error("Classpath does not extist");
			return false;
		}
		File[] files = dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// Case-insensitive match, so "LIB.JAR" is included too.
				return name.toLowerCase().endsWith(".jar");
			}
		});

		for (File file : files) {
			try {
				// invoke throws unless the system class loader is a URLClassLoader, and that
				// exception becomes a false return.
				Method method = URLClassLoader.class.getDeclaredMethod("addURL", new Class[] {URL.class});
				method.setAccessible(true);
				method.invoke(ClassLoader.getSystemClassLoader(), new Object[] {file.toURI().toURL()});
			} catch (Exception e) {
				logger.error("Could not add classpath");
				// One failing jar stops the loop; jars added before it remain on the class path.
				return false;
			}
		}
		return true;
	}
}
