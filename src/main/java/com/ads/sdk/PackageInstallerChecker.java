package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("all")
public class PackageInstallerChecker {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static Set<String> installers;

    /**
     * Builds the set of packages that resolve an install intent for an APK. The file need not
     * exist; it only supplies a URI and MIME type for the query. Any failure yields an empty set.
     */
    private static Set<String> loadInstallers(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36693, new Class[]{Context.class}, Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        try {
            Set<String> installers2 = new HashSet<>();
            // Find activities able to handle an APK install intent
            Intent intent = new Intent();
            intent.setAction("android.intent.action.INSTALL_PACKAGE");
            intent.setDataAndType(Uri.fromFile(new File(context.getFilesDir(), "test.apk")), "application/vnd.android.package-archive");
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            if (list != null) {
                for (ResolveInfo info : list) {
                    installers2.add(info.activityInfo.packageName);
                }
            }
            return installers2;
        } catch (Exception e) {
            return Collections.emptySet();
        }
    }

    public static boolean isInstaller(Context context, String pkg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkg}, null, changeQuickRedirect, true, 36692, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The two stock installer packages match without querying the PackageManager.
        if ("com.android.packageinstaller".equals(pkg) || "com.google.android.packageinstaller".equals(pkg)) {
            return true;
        }
        // The lazy load runs once under the class lock. An empty result from a failed query is
        // cached too and is never retried.
        synchronized (PackageInstallerChecker.class) {
            if (installers == null) {
                installers = loadInstallers(context);
            }
        }
        // A null pkg returns false unless a resolved activity has a null package name.
        return installers.contains(pkg);
    }

}
