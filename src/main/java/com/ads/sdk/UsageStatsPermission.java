package com.ads.sdk;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
     * 使用情况访问权限相关的工具方法。
     */
    public class UsageStatsPermission {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 判断当前系统版本是否为Lollipop及以上。
         */
        public static boolean isLollipopOrAbove() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }

        /**
     * 检查是否有访问使用权限。
     * @param context 上下文对象
     * @return 是否有访问使用权限
     */
    public static boolean hasUsageStatsPermission(Context context) {
        // When the proxy reports support, its result is returned and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4893, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
            // Usage-stats app-op checks are not attempted before Lollipop; those versions report
            // false.
            if (!isLollipopOrAbove()) {
                return false;
            }
            try {
                android.content.pm.PackageManager packageManager = context.getPackageManager();
                android.content.pm.ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // Only MODE_ALLOWED counts as granted; default, ignored and errored modes all
                // yield false.
                int mode = appOpsManager.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, context.getPackageName());
                return (mode == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * 判断当前是否需要请求使用权限。
         *
         * @return 如果不需要请求使用权限则返回true，否则返回false
         */
        public static boolean needsUsageStatsPermission(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4894, new Class[]{Context.class}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // Short-circuits: the permission is only queried when isSdkAtLeast(true) is true.
            return !VersionUtils.isSdkAtLeast(true) || hasUsageStatsPermission(context);
        }
    }
