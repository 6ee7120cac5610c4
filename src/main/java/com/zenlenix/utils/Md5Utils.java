package com.zenlenix.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters, or "" if MD5 is
     * unavailable. Null text throws.
     */
    public static String md5(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, (Object)null, changeQuickRedirect, true, 36144, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = digest.digest();
            StringBuffer buffer = new StringBuffer();

            for(int i = 0; i < bytes.length; ++i) {
                // Bytes below 0x10 give a single hex digit, so a zero is prepended to keep every
                // byte at two characters. For example, 0x0a becomes "0a".
                if (Integer.toHexString(bytes[i] & 0xff).length() == 1) {
                    buffer.append("0");
                    buffer.append(Integer.toHexString(bytes[i] & 0xff));
                } else {
                    buffer.append(Integer.toHexString(bytes[i] & 0xff));
                }
            }

            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
