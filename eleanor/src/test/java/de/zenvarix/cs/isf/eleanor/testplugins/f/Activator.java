package de.zenvarix.cs.isf.eleanor.testplugins.f;

import de.zenvarix.cs.isf.eleanor.testplugins.TestActivator;

/** Needs e, which needs f. */
public class Activator extends TestActivator {
	public Activator() {
		super("e", 1);
	}
}
