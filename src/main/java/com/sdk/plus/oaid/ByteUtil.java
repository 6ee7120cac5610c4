package com.sdk.plus.oaid;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ByteUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies the first length bytes of source into dest starting at index start and returns
     * length. For example, start 4 and length 3 fill dest[4] to dest[6].
     */
    public static int copy(byte[] source, byte[] dest, int start, int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, dest, new Integer(start), new Integer(length)}, (Object) null, changeQuickRedirect, true, 172, new Class[]{byte[].class, byte[].class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        System.arraycopy(source, 0, dest, start, length);
        return length;
    }
}
