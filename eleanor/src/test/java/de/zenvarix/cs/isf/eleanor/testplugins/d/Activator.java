package de.zenvarix.cs.isf.eleanor.testplugins.d;

import de.zenvarix.cs.isf.eleanor.testplugins.TestActivator;

/** Needs a plugin that does not exist. */
public class Activator extends TestActivator {
	public Activator() {
		super("missing", 1);
	}
}
