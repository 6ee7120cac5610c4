package com.ads.sdk;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Process-wide slot for a single Activity callback. Setting a new callback replaces the old one,
 * and null clears it.
 */
public class ActivityCallbackHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface Callback {
        void onEnter(Activity activity);

        void onLeave(Activity activity);

        boolean canClose();

        void onExit();
    }

    private static Callback sCallback;

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    /**
     * May return null when no callback is set, so callers must check.
     */
    public static Callback getCallback() {
        return sCallback;
    }
}
