package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reads the actions of a notification's RemoteViews: the values its reflection actions set (texts,
 * icons) and the bitmaps its bitmap actions set, in order, for the notification cleaner to show.
 */
public class RemoteViewsParser {
    public static AppGroup parse(Context context, RemoteViews remoteViews) {
        if (remoteViews == null) {
            return AppGroup.empty();
        }
        AppGroup group = AppGroup.create(context == null ? null : context.getApplicationInfo(), 0);
        Object actions = read(remoteViews, "mActions");
        if (!(actions instanceof List)) {
            return group;
        }
        int serial = 0;
        for (Object action : (List<?>) actions) {
            if (action == null) {
                continue;
            }
            String kind = action.getClass().getSimpleName();
            Object name = first(action, "mMethodName", "methodName");
            String method = name == null ? null : name.toString();
            if (kind.startsWith("BitmapReflectionAction")) {
                Object bitmap = first(action, "mBitmap", "bitmap");
                if (bitmap instanceof Bitmap) {
                    group.getItems().add(new BitmapReflectionItem(serial, method, (Bitmap) bitmap));
                }
            } else if (kind.startsWith("ReflectionAction")) {
                group.getItems().add(new ObjectReflectionItem(serial, method, first(action, "mValue", "value")));
            }
            serial++;
        }
        return group;
    }

    private static Object first(Object target, String name, String oldName) {
        Object value = read(target, name);
        return value != null ? value : read(target, oldName);
    }

    /** A field of the object or of one of its superclasses, or null. */
    private static Object read(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
