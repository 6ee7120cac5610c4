// Stand-in for ttvideoengine (com.ss.ttvideoengine, the ByteDance video player), which no registry serves: the engine's HTTP retry settings.
package com.ss.ttvideoengine.net;

public class TTHTTPNetwork {
    private static int maxRetryTimeOut = -1;
    private static int retryWhenFail = -1;

    public static void setMaxRetryTimeOut(int timeout) {
        maxRetryTimeOut = timeout;
    }

    public static void isRetryWhenFail(int retry) {
        retryWhenFail = retry;
    }
}
