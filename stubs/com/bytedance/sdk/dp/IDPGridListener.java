// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the events of a video grid.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPGridListener extends IDPWidgetListener {
    public void onDPGridItemClick(Map<String, Object> map) {
    }

    public void onDPClickAuthorName(Map<String, Object> map) {
    }

    public void onDPClickAvatar(Map<String, Object> map) {
    }
}
