// Stand-in for the task manager inside the campaign ad SDK that AdSdk starts (the SDK is not
// served): it keeps the handlers registered at init and, on start, starts the enabled ones once
// with the app context.
package com.ads.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SdkManager {
    private static SdkManager instance;
    private final Context context;
    private final List<Registration> registrations = new ArrayList<>();
    private boolean started;

    SdkManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SdkManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static synchronized SdkManager getInstance() {
        return instance;
    }

    public synchronized Registration register(Handler handler) {
        Registration registration = new Registration(handler);
        registrations.add(registration);
        return registration;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        for (Registration registration : registrations) {
            if (registration.enabled) {
                registration.handler.start(context);
            }
        }
    }

    /** Work that runs when the SDK starts. */
    public interface Handler {
        void start(Context context);
    }

    public static final class Registration {
        private final Handler handler;
        private boolean enabled;

        Registration(Handler handler) {
            this.handler = handler;
        }

        public Registration enable() {
            enabled = true;
            return this;
        }
    }
}
