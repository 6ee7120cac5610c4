// Stand-in for the ByteDance content SDK's (com.bytedance.sdk.dp, not served) global receiver,
// which its init registers: the stand-in SDK has no receiver to register, so a() does nothing; it
// keeps the pages' network listeners (a(listener) adds, b(listener) removes) and sends them nothing.
package com.bytedance.sdk.dp.act;

public class DPGlobalReceiver {

    private static final java.util.List<a> LISTENERS = new java.util.ArrayList<>();

    public static void a() {
    }

    public static void a(a listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void b(a listener) {
        LISTENERS.remove(listener);
    }
}
