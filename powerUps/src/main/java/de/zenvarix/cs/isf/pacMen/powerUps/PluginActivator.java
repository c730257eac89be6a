/*
 * Describes the power-up plugin to the plugin framework: it needs the basis plugin, offers no
 * extension points of its own, and hooks into the game through one extension.
 */
package de.zenvarix.cs.isf.pacMen.powerUps;

import de.zenvarix.cs.isf.eleanor.plugin.Extension;
import de.zenvarix.cs.isf.eleanor.plugin.ExtensionPoint;
import de.zenvarix.cs.isf.eleanor.plugin.PluginContext;
import de.zenvarix.cs.isf.pacMen.basis.PluginInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PluginActivator implements de.zenvarix.cs.isf.eleanor.plugin.PluginActivator {
	private final static int PLUGIN_VERSION = 1;
	 
	@Override
	public boolean start(PluginContext context) {
		return true;
	}
	
	@Override
	public boolean stop(PluginContext context) {
		return true;
	}
	
	@Override
	public int getVersion() {
		return PLUGIN_VERSION;
	} 
	
	@Override
	public Map<String,Integer> getDependencies() {
		Map<String, Integer> dependencies = new HashMap<>();
		// The basis plugin is the only dependency; its key is that plugin's package name, paired
		// with the value 1.
		dependencies.put("de.zenvarix.cs.isf.pacMen.basis", 1);
		return dependencies;
	}
	
	@Override 
	public Set<ExtensionPoint> getExtensionPoints() {
		return Collections.emptySet();
	}
	
	@Override 
	public Set<Extension> getExtensions() {
		Set<Extension> extensions = new HashSet<>();
		
		Extension extension = new Extension("de.zenvarix.cs.isf.pacMen.powerUps.Extension");
		// Binds the basis PluginInterface to PowerUpPluginMain, whose initializePlugin registers
		// the power-up names with the menu.
		extension.put(PluginInterface.class, PowerUpPluginMain.class);
		extensions.add(extension);
		
		return extensions;
	}
}
