package com.ads.sdk;

/** One app of the power-app query's answer: its package and its power type. */
public class PowerAppInfo {
    public String packageName;
    public int type;
}
