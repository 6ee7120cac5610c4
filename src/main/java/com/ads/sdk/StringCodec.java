package com.ads.sdk;

/**
 * The short sign of a native news item's extra data: the 16 middle hex digits of the MD5.
 */
public class StringCodec {
    public static String hash(String text) {
        String md5 = Md5StringUtils.md5(text);
        return md5 == null || md5.length() < 24 ? md5 : md5.substring(8, 24);
    }
}
