package com.vivo.push;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for vivo push's thread helper (not served; short build name m): b(runnable) runs a
 * report on the main thread.
 */
public final class m {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private m() {
    }

    public static void b(Runnable runnable) {
        MAIN.post(runnable);
    }
}
