// Stand-in for ttvideoengine (com.ss.ttvideoengine, the ByteDance video player), which no registry serves: tells whether the ByteDance common SDK is present; it is not in this build.
package com.ss.ttvideoengine;

public class InfoWrapper {
    public static boolean isCommonSDKExist() {
        return false;
    }
}
