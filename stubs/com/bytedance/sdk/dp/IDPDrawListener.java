// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: the events of a full-screen video feed.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDrawListener extends IDPWidgetListener {
    public void onDPClose() {
    }

    public void onDPPageChange(int position) {
    }

    public void onDPClickAuthorName(Map<String, Object> map) {
    }

    public void onDPClickAvatar(Map<String, Object> map) {
    }

    public void onDPClickComment(Map<String, Object> map) {
    }

    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
    }

    public void onDPReportResult(boolean isSuccess) {
    }

    public void onDPReportResult(boolean isSuccess, Map<String, Object> map) {
    }
}
