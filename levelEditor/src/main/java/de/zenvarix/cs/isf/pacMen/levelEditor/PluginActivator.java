/*
 * Registers the level editor with the plugin framework. Start and stop do nothing and report
 * success. The plugin reports version 1 and depends on version 1 of the basis plugin. It offers no
 * extension points and contributes one extension, which maps PluginInterface to
 * LevelEditorPluginMain so that the host can create the editor's entry point.
 */
package de.zenvarix.cs.isf.pacMen.levelEditor;

import de.zenvarix.cs.isf.eleanor.plugin.Extension;
import de.zenvarix.cs.isf.eleanor.plugin.ExtensionPoint;
import de.zenvarix.cs.isf.eleanor.plugin.PluginContext;
import de.zenvarix.cs.isf.pacMen.basis.PluginInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PluginActivator implements de.zenvarix.cs.isf.eleanor.plugin.PluginActivator{

	private static final int PLUGIN_VERSION = 1;
	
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
	public java.util.Map<String, Integer> getDependencies() {
		java.util.Map<String, Integer> dependencies = new HashMap<String, Integer>();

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

		Extension extension = new Extension("de.zenvarix.cs.isf.pacMen.levelEditor.Extension");

		extension.put(PluginInterface.class, LevelEditorPluginMain.class);

		extensions.add(extension);

		return extensions;
	}
}
