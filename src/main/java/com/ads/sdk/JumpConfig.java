package com.ads.sdk;

/**
 * Where a jump from the lock-screen feed into a function lands: through the main page, and
 * whether that also holds when the app's process had died. Both off by default.
 */
public class JumpConfig {
    public static boolean isBackToMainPage() {
        return PropertyUtils.getBoolean("locker_control.prop", "jump.back.main.e", false);
    }

    public static boolean isBackToMainPageWhenDeath() {
        return PropertyUtils.getBoolean("locker_control.prop", "jump.back.main.death.e", false);
    }
}
