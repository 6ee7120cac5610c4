package com.ads.sdk;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Reads an object's own data: the fields that serialization would write, and their values. */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /** The non-static, non-transient fields of the class and its superclasses, made readable. */
    public static List<Field> getSerializableFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static Object getFieldValue(Object o, Field field) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(o);
    }
}
