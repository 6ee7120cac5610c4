package com.ads.sdk;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Lock state for the scenes: whether the device is locked, and, through the callback the app
 * sets, whether its own locker screen shows and which broadcast it sends on unlock.
 */
public class LockScreenHelper {

    /** Answers for the app's own locker screen. */
    public interface LockerCallback {
        boolean isLockerVisible();

        String getUnlockAction();
    }

    private static volatile LockerCallback lockerCallback;

    public static void setLockerCallback(LockerCallback callback) {
        lockerCallback = callback;
    }

    /** False while no callback is set. */
    public static boolean isLockerVisible() {
        LockerCallback callback = lockerCallback;
        return callback != null && callback.isLockerVisible();
    }

    /** Null while no callback is set. */
    public static String getUnlockAction() {
        LockerCallback callback = lockerCallback;
        return callback != null ? callback.getUnlockAction() : null;
    }

    /** True while the keyguard is showing. */
    public static boolean isLocked(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }
}
