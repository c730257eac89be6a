/*
 * Loads the game's plugins with a real PluginManager before each test and checks what a plugin
 * reaches through its PluginContext: plugin lookup, extension binding, shared services and the
 * thread manager. Both contexts come from the same load, so a service one registers is visible to
 * the other, and threads started in a test are ended after it.
 */
package de.zenvarix.cs.isf.eleanor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.zenvarix.cs.isf.eleanor.excecution.ThreadManager;
import de.zenvarix.cs.isf.eleanor.service.ServiceManager;
import de.zenvarix.cs.isf.pacMen.basis.PluginInterface;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The calls a plugin makes through its context, on the game's three plugins as the PluginManager
 * loads them.
 */
public class PluginContextTest {
	private static final String BASIS = "de.zenvarix.cs.isf.pacMen.basis";
	private static final String LEVEL_EDITOR = "de.zenvarix.cs.isf.pacMen.levelEditor";
	private static final String POWER_UPS = "de.zenvarix.cs.isf.pacMen.powerUps";

	/**
	 * Instance fields, so JUnit's new instance per test gives each test a fresh load.
	 */
	private PluginManager pluginManager = new PluginManager();
	private ThreadManager threadManager = new ThreadManager();
	private PluginContext powerUps, levelEditor;

	@Before
	public void loadPlugins() {
		assertTrue(pluginManager.loadPlugins(new ServiceManager(pluginManager), threadManager));
		powerUps = pluginManager.getPlugin(POWER_UPS).getContext();
		levelEditor = pluginManager.getPlugin(LEVEL_EDITOR).getContext();
	}

	@After
	public void stopThreads() throws InterruptedException {
		threadManager.terminateAllThreads();
	}

	@Test
	public void findsPluginsByIdAndListsThem() {
		// Lookup through a context returns the very plugin object the manager holds; an unknown id
		// gives null.
		assertSame(pluginManager.getPlugin(BASIS), powerUps.getPlugin(BASIS));
		assertNull(powerUps.getPlugin("no.such.plugin"));
		// Compared as sets, since only membership matters, not order.
		assertEquals(new HashSet<>(pluginManager.getPlugins()), new HashSet<>(levelEditor.getPlugins()));
		assertEquals(3, levelEditor.getPlugins().size());
		assertSame(pluginManager.getPlugin(BASIS), powerUps.getPlugin().getDependencies().get(BASIS));
	}

	@Test
	public void bindsBothGamePluginsToTheBasisExtensionPoint() {
		HashSet<Class<?>> executables = new HashSet<>();
		// Classes go into a set, so two instances of one class would count once; two distinct
		// classes bound to this point are expected.
		for (ExtensionInstance instance : pluginManager.getPlugin(BASIS).getContext().getExtensionInstancesFor(BASIS + ".TestExtPoint")) {
			executables.add(instance.getExecutable(PluginInterface.class).getClass());
		}
		assertEquals(2, executables.size());
	}

	@Test
	public void sharesServicesBetweenPlugins() {
		Runnable service = () -> { };
		powerUps.registerService(Runnable.class, service);
		assertSame(service, levelEditor.getService(Runnable.class));
		// After unregistering, the other plugin's lookup returns null rather than the old object.
		powerUps.unregisterService(Runnable.class);
		assertNull(levelEditor.getService(Runnable.class));
	}

	@Test
	public void runsTasksAndLoopsOnTheThreadManager() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		Runnable loop = runs::incrementAndGet;
		assertTrue(powerUps.getThreadManager().startLoop(loop, 5));
		long end = System.currentTimeMillis() + 5000;
		// Polls for up to five seconds until three runs are seen, instead of sleeping a fixed
		// time.
		while (runs.get() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(5);
		}
		assertTrue(powerUps.getThreadManager().stopLoop(loop));
		int stopped = runs.get();
		Thread.sleep(50);
		// One run may already be under way when stopLoop returns: if it stopped at 4, at most 5
		// are allowed after 50 ms.
		assertTrue(stopped >= 3 && runs.get() <= stopped + 1);

		AtomicInteger task = new AtomicInteger();
		powerUps.getThreadManager().executeTask(task::incrementAndGet);
		end = System.currentTimeMillis() + 5000;
		while (task.get() == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(5);
		}
		assertEquals(1, task.get());
	}
}
