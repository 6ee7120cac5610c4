package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PackageKeys {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String keySuffix = ByteCodec.decode(new byte[]{});
    public static final String keyPrefix = ByteCodec.decode(new byte[]{});

    public static String getPackageKey(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16360, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        return context.getPackageName() + "_" + keySuffix;
    }
}
