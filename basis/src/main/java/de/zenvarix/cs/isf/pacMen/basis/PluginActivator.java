/*
 * Plugin entry point: start creates Main, starts its game updater, then calls initializePlugin on
 * every extension contributed to the TestExtPoint extension point. getExtensionPoints declares
 * that point for the PluginInterface type; the plugin contributes no extensions and declares no
 * dependencies.
 */
package de.zenvarix.cs.isf.pacMen.basis;

import de.zenvarix.cs.isf.eleanor.plugin.Extension;
import de.zenvarix.cs.isf.eleanor.plugin.ExtensionInstance;
import de.zenvarix.cs.isf.eleanor.plugin.ExtensionPoint;
import de.zenvarix.cs.isf.eleanor.plugin.PluginContext;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PluginActivator implements de.zenvarix.cs.isf.eleanor.plugin.PluginActivator
 {
	private static final int PLUGIN_VERSION = 1;
	
	@Override
	public boolean start(PluginContext context)
	 {
		// The updater is started before the extensions are asked for, so initializePlugin runs
		// after the game loop is already running.
		Main m = new Main();
		m.startGameUpdater();
		askForExtensionPoints(context);
		return true;
	}

	@Override
	public boolean stop(PluginContext context) {
		return true;
	}
	
	public void askForExtensionPoints(final PluginContext context){
		// get all extension instances of this extension point
		Collection<ExtensionInstance> extensions = context.getExtensionInstancesFor("de.zenvarix.cs.isf.pacMen.basis.TestExtPoint");
		// iterate over all these extension instances
		for (ExtensionInstance extInst : extensions){
			// get the class of your extension point which can be executed
			PluginInterface myFunctionality = extInst.getExecutable(PluginInterface.class);
			// now call some functionality from the interface
			if (myFunctionality != null){
				myFunctionality.initializePlugin();
			}
		}
	}

	@Override
	public int getVersion() {
		return PLUGIN_VERSION;
	}

	@Override
	public java.util.Map<String, Integer> getDependencies() {
		return Collections.emptyMap();
	}

	@Override
	public Set<ExtensionPoint> getExtensionPoints() {
		Set<ExtensionPoint> extPoints = new HashSet<ExtensionPoint>();
		// This ID must match the string used in askForExtensionPoints, or no extensions are found.
		ExtensionPoint extPoint = new ExtensionPoint("de.zenvarix.cs.isf.pacMen.basis.TestExtPoint");
		extPoint.putClassToExtend(PluginInterface.class);
		extPoints.add(extPoint);
		return extPoints;
	}

	@Override
	public Set<Extension> getExtensions() {
		return Collections.emptySet();
	}

}
