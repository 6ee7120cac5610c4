package com.tencent.buglyx;

import android.content.Context;

/**
 * Stand-in for the entry of Tencent's Bugly crash-report SDK (not served; the app calls it by its
 * build name {@code a.a(context, appId)} from its Bugly start-up module). Starting it keeps the
 * application context and the app id; no crash report is collected or leaves the machine.
 */
public final class a {
    private static Context appContext;
    private static String appId;

    private a() {
    }

    public static synchronized void a(Context context, String id) {
        appContext = context == null ? null : context.getApplicationContext();
        appId = id;
    }
}
