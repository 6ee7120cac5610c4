package com.ads.sdk;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AresLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logs at debug level under the tag "AresSDK:" plus str, e.g. "AresSDK:Dialog".
     */
    public static void debug(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 29432, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.d(String.format("%s:%s", "AresSDK", str), str2);
    }
}
