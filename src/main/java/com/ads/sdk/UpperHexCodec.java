package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;

/**
 * Converts between byte arrays and upper-case hex strings.
 */
public class UpperHexCodec {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Indexed by a nibble value 0 to 15.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        // When a patch handles this method, its result is returned and the body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 3230, new Class[]{byte[].class}, String.class);
        if (result.isSupported)
            return (String) result.result;
        // Group 0 means no dashes.
        return toGroupedHex(bytes, 0);
    }

    /**
     * With group above 0, a dash goes before each run of group bytes except the first, e.g. five
     * bytes with group 2 give "AABB-CCDD-EE".
     */
    public static String toGroupedHex(byte[] bytes, int group) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes, new Integer(group)}, null, changeQuickRedirect, true, 3231, new Class[]{byte[].class, Integer.TYPE}, String.class);
        if (result.isSupported)
            return (String) result.result;
        char[] chars = new char[bytes.length * 2 + (group > 0 && bytes.length > 0 ? (bytes.length - 1) / group : 0)];
        int j = 0;
        for (int i = 0; i < bytes.length; i++) {
            if (group > 0 && i % group == 0 && j > 0) chars[j++] = '-';
            // Masking before the shift keeps negative bytes from sign-extending, so byte -1 gives
            // "FF".
            chars[j++] = HEX_DIGITS[(bytes[i] & 0xF0) >>> 4];
            chars[j++] = HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(chars);
    }

    /**
     * @param s something like 1291C35AC76F
     * @return a byte array with a length of half of the s length
     */
    public static byte[] fromHex(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 3232, new Class[]{String.class}, byte[].class);
        if (result.isSupported)
            return (byte[]) result.result;
        // Each two characters become one byte, e.g. "1291" gives 0x12, 0x91. An odd length makes
        // substring throw, and non-hex characters throw NumberFormatException.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i += 2) {
            b.write(Integer.parseInt(s.substring(i, i + 2), 16));
        }
        return b.toByteArray();
    }
}
