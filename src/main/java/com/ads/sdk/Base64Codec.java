/*
 * Standard Base64 encoding and decoding of byte arrays through one shared Guava BaseEncoding,
 * which is immutable and can be reused across calls and threads.
 */
package com.ads.sdk;

import com.google.common.io.BaseEncoding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Base64Codec {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final BaseEncoding encoder = BaseEncoding.base64();

    public static String encode(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, 7892, new Class[]{byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, 7892, new Class[]{byte[].class}, String.class);
        } else {
            return encoder.encode(data);
        }
    }

    public static byte[] decode(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, 7895, new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, 7895, new Class[]{String.class}, byte[].class);
        } else {
            // Null input fails early with IllegalArgumentException from Preconditions; text that
            // is not valid Base64 still throws from BaseEncoding.decode.
            Preconditions.checkNotNull(data, "要进行解码的数据不能为null!");
            return encoder.decode(data);
        }
    }
}
