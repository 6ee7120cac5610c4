package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class SystemPropertyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads a system property through reflection. An empty or null key returns null. Any failure,
     * including a missing class or a security error, also returns null.
     */
    public static String getSystemProperty(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, redirect, true, 32931, new Class[]{String.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            Method declaredMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            declaredMethod.setAccessible(true);
            return (String) declaredMethod.invoke(null, key);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
