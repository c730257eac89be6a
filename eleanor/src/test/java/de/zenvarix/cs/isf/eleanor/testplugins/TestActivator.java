package de.zenvarix.cs.isf.eleanor.testplugins;

import de.zenvarix.cs.isf.eleanor.Eleanor;
import de.zenvarix.cs.isf.eleanor.plugin.Extension;
import de.zenvarix.cs.isf.eleanor.plugin.ExtensionPoint;
import de.zenvarix.cs.isf.eleanor.plugin.PluginActivator;
import de.zenvarix.cs.isf.eleanor.plugin.PluginContext;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A plugin for Eleanor's start tests: it prints when it starts and stops, and asks Eleanor to shut
 * down once started, so a successful start ends with exit code 0.
 */
public abstract class TestActivator implements PluginActivator {
	public static final String PACKAGE = TestActivator.class.getPackage().getName();

	private final Map<String, Integer> dependencies = new HashMap<>();

	/**
	 * @param dependencies pairs of a sibling package name and the version it must have
	 */
	protected TestActivator(Object... dependencies) {
		for (int i = 0; i < dependencies.length; i += 2) {
			this.dependencies.put(PACKAGE + "." + dependencies[i], (Integer) dependencies[i + 1]);
		}
	}

	@Override
	public boolean start(PluginContext context) {
		System.out.println("started " + context.getPlugin().getId());
		Eleanor.shutdown();
		return true;
	}

	@Override
	public boolean stop(PluginContext context) {
		System.out.println("stopped " + context.getPlugin().getId());
		return true;
	}

	@Override
	public int getVersion() {
		return 1;
	}

	@Override
	public Map<String, Integer> getDependencies() {
		return dependencies;
	}

	@Override
	public Set<ExtensionPoint> getExtensionPoints() {
		return Collections.emptySet();
	}

	@Override
	public Set<Extension> getExtensions() {
		return Collections.emptySet();
	}
}
