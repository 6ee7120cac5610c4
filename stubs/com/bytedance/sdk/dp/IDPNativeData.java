// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp), which no registry serves: one item of native news.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPNativeData {
    interface Image {
        String getUrl();

        String getUri();

        int getWidth();

        int getHeight();
    }

    interface DPNativeDataListener {
        void onDPNativeDataLoad(List<IDPNativeData> list);

        void onDPError(int code, String msg);
    }

    long getGroupId();

    String getTag();

    String getTitle();

    String getSource();

    boolean isHasVideo();

    long getVideoDuration();

    long getCommentCount();

    long getCoverMode();

    List<Image> getCoverImageList();

    int getCellType();

    String getDataExtra();

    boolean isLike();

    boolean isFavor();
}
