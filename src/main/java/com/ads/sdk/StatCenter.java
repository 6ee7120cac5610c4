package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Sends analytics events under the "security" category.
 */
public class StatCenter {
    public static final HashMap<String, Long> cache = new HashMap<String, Long>(20);
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hot-patch hook first, then the event is forwarded.
     */
    public static void sendEvent(int i, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), bundle}, null, changeQuickRedirect, true, 4668, new Class[]{Integer.TYPE, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AppContext.sendEvent("security", i, bundle);
    }
}
