package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

/**
 * Hex encoding helpers used to build lowercase MD5 hex strings.
 */
public class Md5Hex {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String[] digits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f", "h", "i", "j", "k", "x", "y", "z"};

    /**
     * Returns exactly two characters per byte. High and low are each in 0..15, so only the first
     * sixteen entries of digits are ever reached. Example: byte -1 becomes 255, giving 15 and 15,
     * so "ff".
     */
    public static String toHex(byte b) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(b)}, null, changeQuickRedirect, true, 17756, new Class[]{Byte.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        int value = b;
        // map the signed byte to 0..255
        if (value < 0) {
            value += 256;
        }
        int high = value / 16;
        int low = value % 16;
        return digits[high] + digits[low];
    }

    /**
     * Hashes the UTF-8 bytes of text and returns 32 hex characters. Any exception, including a null
     * text, yields "" rather than throwing.
     */
    public static String md5(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 17754, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = text.getBytes("UTF8");
            messageDigest.update(bytes, 0, bytes.length);
            return bytesToHex(messageDigest.digest());
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Concatenates toHex for each byte in order. An empty array gives "".
     */
    public static String bytesToHex(byte[] bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 17755, new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(toHex(b));
        }
        return sb.toString();
    }
}
