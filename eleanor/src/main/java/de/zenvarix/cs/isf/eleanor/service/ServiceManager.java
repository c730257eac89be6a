/*
 * Keeps one service instance per class key, with synchronized register, unregister and lookup so
 * threads share a consistent map. Registration checks that the instance fits its key, and a second
 * registration for a key is ignored. The constructor requires a PluginManager but does not keep
 * it.
 */
package de.zenvarix.cs.isf.eleanor.service;

import de.zenvarix.cs.isf.eleanor.plugin.PluginManager;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceManager {

    static final Logger logger = LoggerFactory.getLogger(ServiceManager.class);

    private Map<Class<?>, Object> registeredServices;

    public ServiceManager(final PluginManager pm) {
        if (pm == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        registeredServices = new HashMap<>();

    }

    public synchronized void registerService(final Class<?> clazz, final Object service) {
        if (clazz == null || service == null) {
            throw new IllegalArgumentException("Argument is null!");
        }
        // Rejects an instance that cannot be assigned to the key, such as a String under
        // Integer.class.
        if (!clazz.isAssignableFrom(service.getClass())) {
            throw new IllegalArgumentException("Service is not of type clazz!");
        }
        // The first registration wins; a duplicate is logged as an error and dropped, not
        // replaced.
        if (registeredServices.containsKey(clazz)) {
            logger.error("Service already registered");
            return;
        }
        registeredServices.put(clazz, service);
    }

    public synchronized void unregisterService(final Class<?> clazz) {
        if(clazz == null) {
            throw new IllegalArgumentException("Argument is null!");
        }

        // Check if service is even registered
        final Object s = registeredServices.get(clazz);
        // Removing an unknown key is a silent no-op.
        if(s == null) {
            return;
        }

        // Unregister
        registeredServices.remove(clazz);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(final Class<T> clazz) {
        if(clazz == null) {
            throw new IllegalArgumentException("Argument is null!");
        }

        // Lookup matches the exact key only, so a service registered under an interface is not
        // found by its implementation class, and null is returned when absent; the cast holds
        // because registerService stores only assignable instances.
        return (T) registeredServices.get(clazz);
    }
}
