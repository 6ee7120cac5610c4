// Stand-in for Baidu Mobads (com.baidu.mobads), which no registry serves: the native content loader. With no
// content server, each load answers an error through the listener's onAdError.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class NativeCPUManager {
    public static final int ERROR_NO_FILL = 40003;
    private final String appsid;
    private final CPUAdListener listener;
    private CPUAdRequest request;
    private boolean lpDarkMode;
    private int pageSize;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int code);

        void onAdStatusChanged(String msg);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void setLpDarkMode(boolean dark) {
        lpDarkMode = dark;
    }

    public void setPageSize(int size) {
        pageSize = size;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void loadAd(int page, int channelId, boolean refresh) {
        listener.onAdError("no content for " + appsid, ERROR_NO_FILL);
    }
}
