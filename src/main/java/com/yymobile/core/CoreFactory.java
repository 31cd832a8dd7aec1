package com.yymobile.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The one core registry: an implementation is registered for its interface and created once, on
 * first use.
 */
public class CoreFactory {
    private static final Map<Class<?>, Class<?>> sCoreClasses = new HashMap<>();
    private static final Map<Class<?>, Object> sCores = new HashMap<>();

    /**
     * Registering again replaces the class for later creation only; a core already created for api
     * stays cached.
     */
    public static synchronized <T> void registerCoreClass(Class<T> api, Class<? extends T> impl) {
        sCoreClasses.put(api, impl);
    }

    /**
     * null when no implementation is registered for the interface.
     */
    public static synchronized <T> T getCore(Class<T> api) {
        // One instance per interface for the whole process, created on the first call;
        // synchronized keeps two first calls from creating two.
        Object core = sCores.get(api);
        if (core == null) {
            Class<?> impl = sCoreClasses.get(api);
            if (impl == null) {
                return null;
            }
            try {
                // Needs an accessible no-argument constructor. On failure nothing is cached, so
                // the next call tries again.
                core = impl.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't create " + impl, e);
            }
            sCores.put(api, core);
        }
        return api.cast(core);
    }
}
