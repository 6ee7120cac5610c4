// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: what the host lets the SDK read.
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {
    public boolean isCanUseLocation() {
        return false;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public boolean isCanUseWifiState() {
        return false;
    }
}
