package com.selritec.scanner.base;

import android.content.Context;

import com.ads.sdk.SpStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 垃圾扫描结果保存类
 * 用于保存扫描结果
 */
public class ScanPrefs {
    /**
     * Hot-fix hook checked at the start of each method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 保存扫描结果状态
     *
     * @param context 上下文
     * @param junkFileSize 扫描结果状态
     */
    public static void saveScanResultState(Context context, int junkFileSize) {
        // The int is stored under the result-state key even though the parameter is named as a
        // size.
        if (PatchProxy.proxy(new Object[]{context, new Integer(junkFileSize)}, null, changeQuickRedirect, true, 45014,
                new Class[]{Context.class, int.class}, void.class).isSupported) {
            return;
        }
        // 保存扫描结果状态
        SpStore.putInt(context.getApplicationContext(),
                "sp_key_rubbish_scan_result_state", junkFileSize);
    }

    public static void saveScanTime(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 45015, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Wall-clock milliseconds; read back by getLastScanTime.
        SpStore.putLong(context.getApplicationContext(), "sp_key_last_home_scan_junk",
                System.currentTimeMillis());
    }

    public static long getLastScanTime(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 45016,
                new Class[]{Context.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Returns 0 when no scan time has ever been saved.
        return SpStore.getLong(context.getApplicationContext(), "sp_key_last_home_scan_junk", 0L);
    }

    public static void markJunkSizeUsed(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 45017, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // One-way flag: nothing here ever sets it back to false.
        SpStore.putBoolean(context.getApplicationContext(), "sp_key_has_used_junk_size", true);
    }

    public static boolean hasUsedJunkSize(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 45018,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false until markJunkSizeUsed has been called.
        return SpStore.getBoolean(context.getApplicationContext(), "sp_key_has_used_junk_size", false);
    }
}
