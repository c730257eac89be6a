package de.zenvarix.cs.isf.eleanor.plugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ExtensionInstance represents a particular instance of an Extension. For each extension classes
 * are bound to an instance of this class. Extensions of an ExtensionPoint can be accessed by
 * PluginContext.getExtensionInstancesFor() through a plugin which implements the ExtensionPoint.
 *
 */
public class ExtensionInstance {
	static final Logger logger = LoggerFactory.getLogger(ExtensionInstance.class);

	private Map<Class<?>, Class<?>> classes;
	private PluginContext context;

	/**
	 * Creates a new extension instance.
	 * @param ext the extension which gets reproduced
	 * @param context the context from which extensions instances are accessed
	 */
	protected ExtensionInstance(Extension ext, PluginContext context) {
		// Keeps the extension's read-only view, so it follows that extension's mapping.
		this.classes = ext.getClasses();
		this.context = context;
	}

	/**
	 * Instantiates the class of the Extension for the given type or returns null, if this Extension
	 * has no class for the given type. This method tries a constructor taking a PluginContext, then
	 * a static getInstance() method, then an empty constructor.
	 *
	 * @param clazz the type of the requested class
	 * @return an instance of the extension for the requested type or null, if the extension
	 *         holds no class for that type
	 */
	@SuppressWarnings("unchecked")
	public <T> T getExecutable(Class<T> clazz) {
		// Exact key lookup; a supertype or subtype of a registered type does not match.
		Class<?> providedClazz = classes.get(clazz);
		if (providedClazz == null) {
			return null;
		}
		try {
			// Does the class have a constructor requiring a context?
			Constructor<?> constructor;
			try {
				constructor = providedClazz.getConstructor(PluginContext.class);
				// A new object on every call unless the getInstance path is taken.
				return (T) constructor.newInstance(context);
			} catch (NoSuchMethodException e) {
				// Does the class have a singleton pattern method?
				Method singletonMethod;
				try {
					singletonMethod = providedClazz.getMethod("getInstance");
					// getInstance must be public and static; its result is returned as is.
					return (T) singletonMethod.invoke(null);
				} catch (NoSuchMethodException e1) {
					// Does the class have a empty constructor?
					return (T) providedClazz.newInstance();
				}
			}
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			// Reached when the class is abstract, a member is inaccessible, the target throws, or
			// no no-argument constructor exists.
			logger.error("Could not instanciate: " + providedClazz.getName(), e);
			return null;
		}
	}
}
