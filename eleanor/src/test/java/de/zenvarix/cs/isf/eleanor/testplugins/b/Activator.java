/*
 * Test plugin with no dependencies, so its dependency map stays empty.
 */
package de.zenvarix.cs.isf.eleanor.testplugins.b;

import de.zenvarix.cs.isf.eleanor.testplugins.TestActivator;

/** Needs nothing. */
public class Activator extends TestActivator {
	public Activator() {
		super();
	}
}
