// Stand-in for ttvideoengine (com.ss.ttvideoengine, the ByteDance video player), which no registry serves: the engine's global switches.
package com.ss.ttvideoengine;

public class TTVideoEngine {
    private static boolean httpDnsFirst;

    public static void setHTTPDNSFirst(boolean first) {
        httpDnsFirst = first;
    }

    public static boolean isHTTPDNSFirst() {
        return httpDnsFirst;
    }
}
