// Stand-in for the ByteDance content SDK's (not served) internal cache setup, which
// DPInitHelper runs at init; the stand-in has nothing to set up.
package com.ads.sdk;

public class CacheHelper {

    public static void init() {
    }
}
