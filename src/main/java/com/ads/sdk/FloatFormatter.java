package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FloatFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String format(float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(value)}, null, changeQuickRedirect, true, 16620, new Class[]{Float.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (((double) value) >= 100.0d) {
            return String.valueOf((int) value);
        } else {
            if (((double) value) >= 10.0d) {
                // 12.34 gives "12.3" and 9.999 gives "10.0".
                return String.valueOf(((float) Math.round(value * 10.0f)) / 10.0f);
            }
            return String.valueOf(((float) Math.round(value * 100.0f)) / 100.0f);
        }
    }
}
