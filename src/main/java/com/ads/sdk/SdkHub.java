package com.ads.sdk;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide holder of shared SDK objects; every member is static, so there is one state per
 * class loader.
 */
public final class SdkHub {

    private static Context context;

    private static SdkHelper helper = new SdkHelper();

    private static long startTime;

    private static String channel = "default";

    private static SdkStore store = new SdkStore();

    private static SdkEngine engine2;

    private static boolean enabled;

    /**
     * Stays null unless assigned elsewhere; callers of getCache must handle null.
     */
    private static volatile ConcurrentHashMap<Integer, String> cache;

    private static volatile int level;

    private static volatile String token;

    private static volatile SdkManager manager = null;

    public static SdkEngine getEngine() {
        return engine2;
    }

    public static SdkStore getStore() {
        return store;
    }

    /**
     * Creates the manager lazily from the context stored by init, so init should run first.
     */
    public static SdkManager getManager() {
        if (manager == null) {
            synchronized (SdkHub.class) {
                if (manager == null) {
                    manager = new SdkManager(context);
                }
            }
        }
        return manager;
    }

    /**
     * Sets the start time and context before building the engine, so the engine is created after
     * both are recorded.
     */
    static void init(final Context context, final SdkConfig config) {
        startTime = System.currentTimeMillis();
        SdkHub.context = context;
        engine2 = new SdkEngine(context, config);
    }

    public static Context getContext() {
        return context;
    }

    public static SdkHelper getHelper() {
        return helper;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static ConcurrentHashMap<Integer, String> getCache() {
        return cache;
    }

    public static int getLevel() {
        return level;
    }

    public static String getToken() {
        return token;
    }
}
