/*
 * Contract for extensions of the TestExtPoint point; PluginActivator calls initializePlugin once
 * for each one at start.
 */
package de.zenvarix.cs.isf.pacMen.basis;

public interface PluginInterface {
	void initializePlugin();
}
