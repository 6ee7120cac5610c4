package com.peltevio.sdk.jpush;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's JPush wrapper: set up once with the application, it hands JPush's events to the
 * registered callbacks. JPush's service is not part of this build, so no event arrives from it.
 */
public final class JPushInit {
    private static final JPushInit INSTANCE = new JPushInit();
    private final List<JPushCallback> callbacks = new CopyOnWriteArrayList<>();
    private Application application;

    private JPushInit() {
    }

    public static JPushInit getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (this.application == null) {
            this.application = application;
        }
    }

    public void registerJPushCallback(JPushCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
