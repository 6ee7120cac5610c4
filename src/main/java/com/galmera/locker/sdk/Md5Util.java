package com.galmera.locker.sdk;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Returns 32 lowercase hex characters, or "" for empty input or on failure.
     */
    public static String md5(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(value.getBytes("UTF-8"));
            byte[] bts = messageDigest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bts.length; i++) {
                // Pads single-digit bytes with a leading zero, so 0x0a becomes "0a" rather than
                // "a".
                if (Integer.toHexString(0xFF & bts[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & bts[i]));
                } else {
                    sb.append(Integer.toHexString(0xFF & bts[i]));
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return "";
    }
}
