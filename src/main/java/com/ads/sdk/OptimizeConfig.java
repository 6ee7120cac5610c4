package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class OptimizeConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only when the download's settings hold optimize_head_request equal to 1. A null
     * downloadInfo or any other value gives false.
     */
    public static boolean isHeadRequestOptimized(DownloadInfo downloadInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadInfo}, null, changeQuickRedirect, true, 24035, new Class[]{DownloadInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloadInfo == null) {
            return false;
        }
        if (DownloadSettings.obtain(downloadInfo.g()).getInt("optimize_head_request") != 1) {
            return false;
        }
        return true;
    }

    /**
     * Same rule for optimize_save_path: only the value 1 enables it.
     */
    public static boolean isSavePathOptimized(DownloadInfo downloadInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downloadInfo}, null, changeQuickRedirect, true, 24036, new Class[]{DownloadInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (downloadInfo == null) {
            return false;
        }
        if (DownloadSettings.obtain(downloadInfo.g()).getInt("optimize_save_path") != 1) {
            return false;
        }
        return true;
    }
}
