package com.ads.sdk;

/**
 * MD5 hex digests: of a string (cache file names, user ids) and of raw bytes (the app signature).
 */
public class Md5HexUtils {
    public static String hashString(String text) {
        return Md5Hex.md5(text);
    }

    public static String hashBytes(byte[] data) {
        byte[] digest = data == null ? null : Md5Utils.md5Digest(data);
        return digest == null ? "" : Md5Hex.bytesToHex(digest);
    }
}
