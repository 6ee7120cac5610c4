package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.dranetix.av.ui.activity.AntivirusFullScanActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScanCallbackHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single process-wide callback; setting a new one replaces the previous one.
     */
    private static ScanCallback listener;

    public interface ScanCallback {
        boolean canStartFullScan(Activity activity, AntivirusFullScanActivity.Callback readyCallback);

        int getScanStatus();

        String getScanId();

        boolean isReady();

        boolean isScanning();

        void onActivityAction(Activity activity, int issueCount, String source, Bundle bundle);

        void onContextReady(Context context);

        void onContextReadyWithArgs(Context context, Bundle args);

        void onDestroy();

        void onScanError(int resultType, String pageName);

        void onScanEvent(int resultType, String pageName, AdCallback adCallback);

        void onStop();
    }

    public static void setListener(ScanCallback callback) {
        listener = callback;
    }

    public static ScanCallback getListener() {
        return listener;
    }

    public static boolean isPlatformSupported() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32103, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Versions other than API 26 and 27 are always supported; on those two the answer comes
        // from the registered listener, which must be set first or this throws.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            return true;
        }
        return getListener().isReady();
    }
}
