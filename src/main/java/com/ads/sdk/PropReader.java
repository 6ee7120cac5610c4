package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Reads single string values from property files through AppContext.
 */
public class PropReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Any exception during the lookup is swallowed and yields null, so callers must handle a
     * missing value.
     */
    public static String readProp(String fileName, String propKey) {
        String value = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName, propKey}, (Object) null, changeQuickRedirect, true, 2016, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            value = AppContext.getAssetProperty(fileName, propKey, null);
        } catch (Exception e) {
        }
        return value;
    }

    public static String readPropOrDefault(String fileName, String propKey, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName, propKey, defaultValue}, (Object) null, changeQuickRedirect, true, 2017, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String value = readProp(fileName, propKey);
        // Both null and the empty string fall back to defaultValue.
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }
}
