package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class DownloadFlags {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 提供引擎配置标志给开发者判断某个引擎标志是否生效
     */
    public static boolean hasFlag(int flag) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(flag)}, null, changeQuickRedirect, true, 24161, new Class[]{Integer.TYPE}, Boolean.TYPE);
        // A flag counts as set only when all of its bits are set, so flag 6 needs both 2 and 4.
        // Flag 0 is always true.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (com.ss.android.socialbase.downloader.downloader.e.C() & flag) == flag;
    }
}
