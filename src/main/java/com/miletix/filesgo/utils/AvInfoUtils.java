package com.miletix.filesgo.utils;

import android.content.Context;

import com.ads.sdk.AntiVirusManager;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.helper.RealTimeProtectionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Feeds a badge count and its reset for the antivirus area.
 */
public class AvInfoUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 统计AV信息数量，目前包括杀毒数据和剪切板数据
     *
     * @param context 上下文
     */
    public static int countAvInfos(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 44272, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 44272, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // The count ranges from 0 to 2, with one point each for the protection advice and new
        // clipboard text.
        int result = 0;
        if (RealTimeProtectionHelper.needsRealTimeProtectionAdvice(context)) {
            result += 1;
        }
        if (AntiVirusManager.hasNewClipboardText(context)) {
            result += 1;
        }
        return result;
    }

    /**
     * 清理av的数据
     */
    public static void cleanAvData(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 44273, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 44273, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        try {
            List<AvInfo> data = AntiVirusManager.getScanInfos();
            if(data != null) {
                // Only entries for apps that are not installed are removed. Removing during
                // iteration relies on getScanInfos returning a list the loop can outlive.
                for (AvInfo info : data) {
                    if (!info.isInstalledApp()) {
                        AntiVirusManager.removeScanInfo(info);
                    }
                }
            }
        } catch (Throwable throwable) {
            // ignore
        }

        try {
            if (RealTimeProtectionHelper.needsRealTimeProtectionAdvice(context)) {
                // Switching protection on is what clears the advice counted in countAvInfos.
                RealTimeProtectionHelper.setRealTimeProtection(context, true);
            }
        } catch (Throwable throwable) {
            // ignore
        }

        try {
            if (AntiVirusManager.hasNewClipboardText(context)) {
                AntiVirusManager.clearClipboard(context);
            }
        } catch (Throwable throwable) {
            // ignore
        }
    }

}
