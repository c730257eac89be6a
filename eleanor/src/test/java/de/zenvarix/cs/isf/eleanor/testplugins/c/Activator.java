package de.zenvarix.cs.isf.eleanor.testplugins.c;

import de.zenvarix.cs.isf.eleanor.testplugins.TestActivator;

/** Needs b at a version b does not have. */
public class Activator extends TestActivator {
	public Activator() {
		super("b", 2);
	}
}
