// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the events of the reward entrance.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPLuckListener {
    public void onDPGridItemClick(Map<String, Object> map) {
    }
}
