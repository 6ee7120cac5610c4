package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide wrapper over a Handler bound to the main looper.
 */
public class MainHandler {

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile MainHandler instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    /**
     * The delay is in milliseconds and the runnable runs on the main thread.
     */
    public void postDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    public void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

}
