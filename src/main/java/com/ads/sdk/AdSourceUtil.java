package com.ads.sdk;

/**
 * Names of an ad source as the network adapters register them (SourceIdResolver): the source's
 * name, its adapter class and its short code.
 */
public class AdSourceUtil {

    /** The source name whose adapter is className; null for a class no adapter registered. */
    public static String getAdName(String className) {
        return className == null ? null : SourceIdResolver.getKeyByToken(className);
    }

    /** The adapter class of the source name. */
    public static String getAdClass(String adName) {
        return adName == null ? null : SourceIdResolver.getTokenByKey(adName);
    }

    /** The short code of the source name (such as "bd"). */
    public static String getAdAlias(String adName) {
        return adName == null ? null : SourceIdResolver.getCodeByKey(adName);
    }
}
