// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the events of the ads inside content.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdRequest(Map<String, ?> map) {
    }

    public void onDPAdRequestSuccess(Map<String, ?> map) {
    }

    public void onDPAdRequestFail(int code, String msg, Map<String, ?> map) {
    }

    public void onDPAdFillFail(Map<String, ?> map) {
    }

    public void onDPAdShow(Map<String, ?> map) {
    }

    public void onDPAdPlayStart(Map<String, ?> map) {
    }

    public void onDPAdPlayPause(Map<String, ?> map) {
    }

    public void onDPAdPlayContinue(Map<String, ?> map) {
    }

    public void onDPAdPlayComplete(Map<String, ?> map) {
    }

    public void onDPAdClicked(Map<String, ?> map) {
    }
}
