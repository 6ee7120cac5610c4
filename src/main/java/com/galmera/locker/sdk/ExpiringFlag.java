package com.galmera.locker.sdk;

import java.util.concurrent.TimeUnit;

/**
 * A flag that turns itself off two minutes after it was last set active.
 */
public class ExpiringFlag {

    public static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(2);

    public static boolean enabled;

    public static boolean active;
    public static long activatedAt;

    public static void setActive(boolean active) {
        if (active) {
            // Only activation restamps the time; deactivating leaves activatedAt as it is.
            activatedAt = System.currentTimeMillis();
        }
        ExpiringFlag.active = active;
    }

    public static boolean isActive() {
        // Also resets when activatedAt lies in the future, which happens if the wall clock moved
        // backwards.
        if (System.currentTimeMillis() - activatedAt >= TIMEOUT_MILLIS ||
                activatedAt > System.currentTimeMillis()) {
            active = false;
            activatedAt = 0L;
        }
        return active;
    }

    public static void setEnabled(boolean enabled) {
        ExpiringFlag.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
