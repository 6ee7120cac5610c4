// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the events of a video card.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPVideoCardListener extends IDPWidgetListener {
    public void onDPClick(Map<String, Object> map) {
    }

    public void onDPItemClick(Map<String, Object> map) {
    }

    public void onDPLSwipeEnter() {
    }
}
