package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class CachedSystemPropertyReader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Class<?> systemPropertiesClass;
    public static Method getMethod;

    static {
        try {
            systemPropertiesClass = Class
                    .forName("android.os.SystemProperties");
            getMethod = systemPropertiesClass.getDeclaredMethod("get",
                    String.class, String.class);
            getMethod.setAccessible(true);
        } catch (Throwable e) {

        }
    }

    public static String getSystemProperty(String key, String defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, defValue}, null, changeQuickRedirect, true, 4886,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reached when the reflective lookup failed at class load.
        if (null == getMethod)
            return defValue;

        String value = null;
        try {
            // The hidden get is passed a null default and static null receiver; the caller's
            // default is applied below.
            value = (String) (getMethod.invoke(null, key, null));
        } catch (Throwable e) {
            return defValue;
        }

        if (null == value)
            return defValue;

        return value;
    }
}
