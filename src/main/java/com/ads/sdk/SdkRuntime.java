package com.ads.sdk;

import android.content.Context;

/**
 * SDK 运行时变量
 * 由外部初始化
 */
public class SdkRuntime {

    /**
     * Volatile, so a value set on one thread is seen by other threads.
     */
    private static volatile Context context;
    private static volatile boolean debug = false;

    /**
     * 获取 application context
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 设置 context
     */
    public static void setContext(Context context) {
        // A null context is ignored and the earlier one is kept; storing the application context
        // avoids holding an Activity.
        if(context == null) return;
        SdkRuntime.context = context.getApplicationContext();
    }

    /**
     * 是否为 debug 模式，debug 模式下会打印必要日志
     */
    public static void setDebug(boolean debug) {
        SdkRuntime.debug = debug;
    }

    /**
     * Debug 状态
     */
    public static boolean isDebug() {
        return debug;
    }
}
