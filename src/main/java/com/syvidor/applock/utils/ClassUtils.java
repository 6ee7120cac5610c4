package com.syvidor.applock.utils;

/**
 * Class utils
 */
public final class ClassUtils {
    /**
     * Get Class of Obj
     *
     * @param obj
     * @return Class of Obj
     */
    public static final Class<?> getObjectClass(Object obj) {
        // Throws NullPointerException when obj is null.
        return obj.getClass();
    }

}
