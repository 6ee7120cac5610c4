package com.ads.sdk;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AresLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Logs at debug level under the tag "AresSDK:" plus the given tag, e.g. "AresSDK:Dialog".
     */
    public static void debug(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 29432, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.d(String.format("%s:%s", "AresSDK", tag), message);
    }
}
