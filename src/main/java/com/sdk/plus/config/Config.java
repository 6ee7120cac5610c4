package com.sdk.plus.config;

/** Settings of the SDK's timed tasks and checks; the cloud may overwrite them, these are the defaults. */
public class Config {
    public static int registerIntervalSeconds = 24 * 3600;
    public static int runIntervalSeconds = 3600;
    public static int wstIntervalSeconds = 3600;
    public static int dglIntervalSeconds = 6 * 3600;
    public static int altIntervalSeconds = 3600;
    public static int loginFailIntervalSeconds = 3600;
    public static boolean loginFailEnabled = true;
    public static int maxHttpDataSizeKb = 512;
    /** Comma-separated names, or "none". */
    public static String packageList = "none";
    public static String serviceList = "none";
}
