package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5StringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes, or "" for null or empty input
     * and on failure.
     */
    public static String md5(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 8127,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Pads single-digit bytes with a leading zero, so 0x0A gives "0a" and every byte
                // takes two characters.
                if (Integer.toHexString(0xFF & b).length() == 1) {
                    hex.append("0");
                    hex.append(Integer.toHexString(0xFF & b));
                } else {
                    hex.append(Integer.toHexString(0xFF & b));
                }
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }
}
