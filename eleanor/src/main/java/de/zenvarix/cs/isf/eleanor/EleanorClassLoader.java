package de.zenvarix.cs.isf.eleanor;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * System class loader for Eleanor, named by -Djava.system.class.loader at start. Since Java 9 the
 * built-in system class loader is no URLClassLoader, so {@link Eleanor#addLibraryPath(String)}
 * could not add the plugin jars to it; this one starts empty and asks the built-in loader first.
 */
public class EleanorClassLoader extends URLClassLoader {

	static {
		registerAsParallelCapable();
	}

	/**
	 * @param parent the built-in system class loader, handed in by the JVM
	 */
	public EleanorClassLoader(ClassLoader parent) {
		super(new URL[0], parent);
	}
}
