// Stand-in for the ByteDance content SDK's (not served) internal server-domain selection (the app names its one host in ApiUrls), which
// DPInitHelper runs at init; the stand-in has nothing to set up.
package com.ads.sdk;

public class DomainHelper {

    public static void init() {
    }
}
