package com.ads.sdk;

/**
 * Statistic constants
 */
@SuppressWarnings("all")
public final class StatisticConstants {

    /**
     * Mutable public statics, so any code can reassign them at runtime.
     */
    public static String appName = "Advanced Cleaning";
    public static String fromSourceKey = "key_statistic_constants_from_source";

}
