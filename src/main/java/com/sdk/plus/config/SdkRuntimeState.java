package com.sdk.plus.config;

import android.os.Handler;

/** Runtime state of the SDK: its work handler, session key, clock offset and the tasks' last run times. */
public class SdkRuntimeState {
    public static volatile Handler handler;
    public static String AESKeyStr;
    public static byte[] cachedAesKey;
    /** Local clock minus server clock, in milliseconds. */
    public static long timeOffset;
    public static long configLastRunTime;
    public static long cronLastRunTime;
    public static long wstLastRunTime;
    public static long dglLastRunTime;
    public static long altLastRunTime;
    public static long loginFailLastRunTime;
}
