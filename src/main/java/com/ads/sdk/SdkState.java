package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide counters and tag shared across the SDK.
 */
public class SdkState {
    public static AtomicInteger counter;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so readers on other threads see the latest assignment.
     */
    public static volatile String tag = "";

    static {
        // The list is created and dropped; only counter is kept.
        new ArrayList<>();
        counter = new AtomicInteger();
    }

    public static String getTag() {
        return tag;
    }

    public static void increment() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        counter.getAndIncrement();
    }
}
