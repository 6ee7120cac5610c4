// Stand-in for the ByteDance content SDK's (not served) internal keep-alive pings to its
// server, which DPInitHelper starts once the device id is known; no call leaves the machine.
package com.ads.sdk;

public class KeepAliveHelper {

    public static void start() {
    }
}
