package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConfigFloats {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the float from the properties file, falling back to 0.5 when it is missing.
     */
    public static float getDefaultFloat() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34852, new Class[0], Float.TYPE);
        return proxy.isSupported ? ((Float) proxy.result).floatValue() : PropertyUtils.getFloat("d_p.prop", "n_i_l_t_p", 0.5f);
    }
}
