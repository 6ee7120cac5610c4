package com.ads.sdk;

import android.content.Context;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Process-wide screen size in pixels. Both values stay 0 until initFromContext runs, and they are
 * not refreshed on rotation or a display change.
 */
public final class ScreenSize {
    public static final ScreenSize INSTANCE = new ScreenSize();
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static int screenHeight = 0;
    public static int screenWidth = 0;

    public final int getHeight() {
        return screenHeight;
    }

    public final int getWidth() {
        return screenWidth;
    }

    public final void initFromContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1440, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }
}
