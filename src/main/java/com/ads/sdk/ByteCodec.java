package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ByteCodec {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] swapNibbles(byte[] data) {
        byte[] swapped = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            int b = data[i];
            int low = (b >> 4) & 0xf;
            int high = b & 0xf;
            swapped[i] = (byte) ((high << 4) | low);
        }
        return swapped;
    }

    public static String decode(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 16365, new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) (result.result);
        }
        byte[] swapped = swapNibbles(data);
        return new String(swapped);
    }
}
