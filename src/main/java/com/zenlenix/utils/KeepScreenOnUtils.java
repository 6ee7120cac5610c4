package com.zenlenix.utils;

import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeepScreenOnUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null windows are ignored; the flag only applies while this window is visible and stays until
     * cleared.
     */
    public static void keepScreenOn(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 37360, new Class[]{Window.class},
                void.class).isSupported) {
            return;
        }
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Counterpart of keepScreenOn; a null window is ignored.
     */
    public static void clearKeepScreenOn(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 37361, new Class[]{Window.class},
                void.class).isSupported) {
            return;
        }
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
