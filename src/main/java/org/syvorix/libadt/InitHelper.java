package org.syvorix.libadt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import com.ads.sdk.AdUtils;
import com.ads.sdk.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.obvabex.device.DeviceIdHelper;

/**
 * Runs a delayed phone-permission request, only in the app's main process, unless turned off in
 * code or in the manifest meta-data.
 */
public class InitHelper {
    private static boolean autoRequestPermission = true;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean permissionChecked;

    public static void initDefault() {
        // When a hot patch is installed for this method, the patch runs instead and the body here
        // is skipped.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initDelayed(null);
    }

    public static void setAutoRequestPermission(boolean isAutoRequestPermission) {
        autoRequestPermission = isAutoRequestPermission;
    }

    // The manifest meta-data may override the default once per process
    private static final boolean readAutoRequestPermission() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13170, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The manifest is read at most once per process after a successful lookup; on
        // NameNotFoundException the flag stays false and the next call retries.
        if (!permissionChecked) {
            try {
                Context appCtx = AppContext.getAppContext();
                // 128 is PackageManager.GET_META_DATA; without it the metaData bundle comes back
                // null.
                PackageInfo pkgInfo = appCtx.getPackageManager().getPackageInfo(appCtx.getPackageName(), 128);
                if (pkgInfo != null) {
                    Bundle metaData = pkgInfo.applicationInfo.metaData;
                    if (metaData != null) {
                        // A missing key keeps the current value, so an earlier
                        // setAutoRequestPermission call wins unless the manifest says otherwise.
                        boolean autoRequest = metaData.getBoolean("Adjust.AutoRequestPermission", autoRequestPermission);
                        if (autoRequest != autoRequestPermission) {
                            autoRequestPermission = autoRequest;
                        }
                    }
                }
                permissionChecked = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return autoRequestPermission;
    }

    public static void initDelayed(String channel) {
        if (PatchProxy.proxy(new Object[]{channel}, null, changeQuickRedirect, true, 13172, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Secondary processes such as :remote do not match the package name, so they never request
        // the permission.
        if (AdUtils.getProcessName().equalsIgnoreCase(AppContext.getAppContext().getPackageName()) && readAutoRequestPermission()) {
            // The request waits one second, then runs on the UI thread.
            Task.delay(1000L).continueWith(new Continuation<Void, Object>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object then(Task<Void> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 13173, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    DeviceIdHelper.requestPhonePermission(AppContext.getAppContext());
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
