/*
 * Turns a string into Base64 text by first passing it through CryptoUtils.desEncrypt with a fixed
 * key, then encoding the resulting bytes.
 */
package com.ads.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Base64Utils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String encodeString(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, 7889, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, 7889, new Class[]{String.class}, String.class);
        } else if (TextUtils.isEmpty(content)) {
            return "";
        } else {
            byte[] data = CryptoUtils.desEncrypt(content, "YOUR_KEY");
            // NO_WRAP keeps the output on one line with no inserted line breaks.
            String encodeData = Base64.encodeToString(data, Base64.NO_WRAP);
            return encodeData;
        }
    }
}
