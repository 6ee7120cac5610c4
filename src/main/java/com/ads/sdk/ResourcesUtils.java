package com.ads.sdk;

import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;

public class ResourcesUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 原样返回传入的资源
     */
    public static Resources getLocalizedResources(Resources res, String resPath) {
        // resPath is not used.
        return res;
    }
}
