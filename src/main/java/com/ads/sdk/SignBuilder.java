package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Builds the request signature from the keys, the timestamp and the consumer id.
 */
public class SignBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildSign(String secretKey, String appKey, Long timestamp, String consumerId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{secretKey, appKey, timestamp, consumerId}, null, changeQuickRedirect, true, 17853, new Class[]{String.class, String.class, Long.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Field order and labels are fixed and have no separators; changing either changes the
        // hash. A null argument is concatenated as "null".
        return Md5Hex.md5("appKey=" + appKey + "secretKey=" + secretKey + "timestamp=" + timestamp + "consumerId=" + consumerId);
    }
}
