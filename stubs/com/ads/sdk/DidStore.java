// Stand-in for the ByteDance content SDK's (not served) internal store of the AppLog device id.
package com.ads.sdk;

public class DidStore {
    private static volatile String did;

    public static void setDid(String value) {
        did = value;
    }
}
