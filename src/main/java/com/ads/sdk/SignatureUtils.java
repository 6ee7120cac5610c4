package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SignatureUtils {
    private static byte[] cachedSignatureMd5;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String[] signatureHashes = new String[]{
            "c04166ee6f19d6fd96a2b48717c0a9b0",
            "350148cb2542608fc28c7fb369ddfbb7"
    };

    /**
     * Returns the MD5 of the first signing certificate and caches it after the first success. On
     * failure it returns null and tries again on the next call.
     */
    public static byte[] getSignatureMd5() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16363, new Class[0], byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        if (cachedSignatureMd5 == null) {
            try {
                Context ctx = AppContext.getAppContext();
                PackageManager pm = ctx.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
                cachedSignatureMd5 = DigestUtil.digest("MD5", pi.signatures[0].toByteArray());
            } catch (Exception ignored) {

            }
        }
        return cachedSignatureMd5;
    }
}
