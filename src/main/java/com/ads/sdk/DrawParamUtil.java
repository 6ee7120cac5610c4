package com.ads.sdk;

/**
 * Values the content feed's requests and cells share.
 */
public class DrawParamUtil {

    /** The app's version name, sent as the client version. */
    public static String getClientVersion() {
        return AppContext.getAppVersion();
    }
}
