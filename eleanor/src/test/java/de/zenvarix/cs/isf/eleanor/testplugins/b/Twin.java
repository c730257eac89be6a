package de.zenvarix.cs.isf.eleanor.testplugins.b;

import de.zenvarix.cs.isf.eleanor.testplugins.TestActivator;

/** A second activator in b's package, so with b's id. */
public class Twin extends TestActivator {
	public Twin() {
		super();
	}
}
