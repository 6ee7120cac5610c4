package com.miletix.filesgo.taskmanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class ActiveAppProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Asks the hidden package manager for the last chosen home activity.
    public static String getDefaultLauncherPackage(Context context) {
        // Returns null if any reflective step fails. It also returns null when no home activity
        // has been chosen, because the null dereference is caught.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43634, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String packageName = null;

            try {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // With no explicit component, the lookup resolves through the action and category
                // alone.
                intent.setComponent((ComponentName) null);
                intent.setFlags(intent.getFlags() & -8388609);
                Class appGlobals = Class.forName("android.app.AppGlobals");
                Method getPackageManager = appGlobals.getMethod("getPackageManager");
                // getPackageManager is static, so the receiver passed to invoke is ignored.
                Object packageManager = getPackageManager.invoke(appGlobals);
                Class packageManagerClass = Class.forName("android.content.pm.IPackageManager");
                Method getLastChosenActivity = packageManagerClass.getMethod("getLastChosenActivity", Intent.class, String.class, Integer.TYPE);
                ResolveInfo resolveInfo = (ResolveInfo) getLastChosenActivity.invoke(packageManager, intent, intent.resolveTypeIfNeeded(context.getContentResolver()), 65536);
                packageName = resolveInfo.activityInfo.packageName;
            } catch (Exception e) {

            }

            return packageName;
        }
    }
}
