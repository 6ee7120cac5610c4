package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SourceFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isLimitReached(Context context, String unionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, unionId}, null, changeQuickRedirect, true, 7474,
                new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A non-positive getMaxImageSize means no cap. Otherwise the limit is hit once the click
        // count reaches it, e.g. a cap of 3 with 3 clicks gives true.
        int maxImageSize = FilterManager.getInstance(context).getMaxImageSize(unionId);
        if (maxImageSize <= 0) {
            return false;
        }
        return AdReporter.getClickCount(context, unionId) >= maxImageSize;
    }

}
