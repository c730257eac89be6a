package de.zenvarix.cs.isf.eleanor.testplugins.e;

import de.zenvarix.cs.isf.eleanor.testplugins.TestActivator;

/** Needs f, which needs e. */
public class Activator extends TestActivator {
	public Activator() {
		super("f", 1);
	}
}
