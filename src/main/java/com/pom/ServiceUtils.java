package com.pom;

import android.content.Context;
import android.content.Intent;

/** Starts the app's own services. */
public class ServiceUtils {
    /** Starts the service class; throws when it is null or the system refuses the start. */
    public static void startService(Context context, Class<?> serviceClass) {
        if (serviceClass == null) {
            throw new IllegalArgumentException("no service class");
        }
        context.startService(new Intent(context, serviceClass));
    }
}
