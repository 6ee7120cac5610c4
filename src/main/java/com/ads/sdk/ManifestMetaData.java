package com.ads.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ManifestMetaData {

    public static String getMetaData(Context context, String key) {
        if (PatchProxy.isSupport(new Object[]{context, key}, null, changeQuickRedirect, true, 7519, new Class[]{Context.class, String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context, key}, null, changeQuickRedirect, true, 7519, new Class[]{Context.class, String.class}, String.class);
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                // 128 is PackageManager.GET_META_DATA, without which metaData is not loaded.
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 128);
                Object object = ai.metaData.get(key);
                // Returns "" for a missing key. Non-string values come back as their toString
                // form.
                return object == null ? "" : object.toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Returns "" if the package is not found.
                return "";
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
