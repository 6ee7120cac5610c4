package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PatchSwitchStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String PATCH_STATUS_KEY = "p_a_t";

    /**
     * Defaults to true when nothing has been stored, so patching counts as enabled until
     * setPatchEnabled(false) is called.
     */
    public static boolean isPatchEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7528, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return PrefsUtils.getBoolean(
                AppContext.getAppContext(),
                "hulk_sp_file",
                PATCH_STATUS_KEY,
                true);
    }

    /**
     * Writes the same file and key that isPatchEnabled reads.
     */
    public static void setPatchEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7529,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        PrefsUtils.putBoolean(
                AppContext.getAppContext(),
                "hulk_sp_file",
                PATCH_STATUS_KEY,
                enable);
    }

}
