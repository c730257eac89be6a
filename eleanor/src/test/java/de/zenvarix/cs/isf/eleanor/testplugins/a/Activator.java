/*
 * Test plugin whose only dependency is the sibling plugin b, version 1.
 */
package de.zenvarix.cs.isf.eleanor.testplugins.a;

import de.zenvarix.cs.isf.eleanor.testplugins.TestActivator;

/** Needs b at version 1. */
public class Activator extends TestActivator {
	public Activator() {
		super("b", 1);
	}
}
