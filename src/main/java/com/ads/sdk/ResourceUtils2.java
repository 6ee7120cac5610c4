package com.ads.sdk;

import android.content.Context;
import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Closeable;

public class ResourceUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getStringResourceByName(Context context, String aString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, aString}, null, changeQuickRedirect, true, 16110, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no string resource has that name, which makes this method
        // return null.
        int resId = resources.getIdentifier(aString, "string", context.getPackageName());
        if (resId > 0) {
            return resources.getString(resId);
        }
        return null;
    }

    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 16112, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null argument is ignored, and any exception from close is discarded.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

}
