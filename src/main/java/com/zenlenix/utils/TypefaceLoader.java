package com.zenlenix.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A single typeface is cached regardless of name. After the first successful load, every fontName
 * returns that same typeface.
 */
public class TypefaceLoader {
    private static Typeface cachedTypeface = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Typeface getTypefaceFromAsset(Context context, String fontName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fontName}, null, changeQuickRedirect, true, 36535, new Class[]{Context.class, String.class}, Typeface.class);
        if (result.isSupported) {
            return (Typeface) result.result;
        } else if (cachedTypeface != null) {
            return cachedTypeface;
        } else {
            try {
                cachedTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
                return cachedTypeface;
            } catch (Exception e) {
                // A failure returns null and does not cache, so a later call retries.
                return null;
            }
        }
    }
}
