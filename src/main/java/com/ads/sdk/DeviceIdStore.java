package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeviceIdStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getDeviceId(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 16127, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        Context context = ctx.getApplicationContext();
        if (context == null) {
            context = ctx;
        }
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "",
                Context.MODE_MULTI_PROCESS);
        String did = sp.getString("device_id", "");
        return did;
    }
}
