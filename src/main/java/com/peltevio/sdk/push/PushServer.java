package com.peltevio.sdk.push;

/**
 * The push server's base address. No push server is reached from this build: the address is the
 * setting "push.server.url" (a system property), pointing at this machine unless set.
 */
public final class PushServer {
    private static final String DEFAULT_BASE_URL = "http://localhost/";

    private PushServer() {
    }

    /** The base address, ending in a slash. */
    public static String getBaseUrl() {
        String url = System.getProperty("push.server.url", DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }
}
