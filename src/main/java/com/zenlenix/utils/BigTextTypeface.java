package com.zenlenix.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The font is loaded once per process and shared by every caller.
 */
public class BigTextTypeface {
    private static Typeface cachedTypeface = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Typeface getBigTextTypeface(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 37071, new Class[]{Context.class}, Typeface.class);
        if (result.isSupported) {
            return (Typeface) result.result;
        }
        // A failed load throws and leaves the cache empty, so the next call tries again.
        if (cachedTypeface == null) {
            cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Turbo_big_text.ttf");
        }
        return cachedTypeface;
    }
}
