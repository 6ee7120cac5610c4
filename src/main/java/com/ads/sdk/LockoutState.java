package com.ads.sdk;

import android.content.Context;

/** App lock: a lockout holds while a saved wrong-password countdown still has time left. */
public class LockoutState {
    public static boolean isLockedOut(Context context) {
        return CountDownStore.getRemainingMillis(context) > 0L;
    }
}
