package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 对数据计算 MD5 摘要
     *
     * @param toDigest dataToDigest
     * @return 16 字节的摘要，取不到 MD5 算法时为 null
     */
    public static byte[] md5Digest(byte[] toDigest){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{toDigest}, null, changeQuickRedirect, true, 4800,
                new Class[]{byte[].class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        MessageDigest digest = null;
        try {
            digest =MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (digest != null) {
            // A null toDigest throws here rather than returning null.
            digest.update(toDigest);
            return digest.digest();
        }
        return null;
    }

    /**
     * Reads the first 8 of 16 bytes big-endian; any other length, or null, gives 0.
     */
    public static long bytesToLong(byte[] buf) {
        long ret = 0;
        if (buf != null && buf.length == 16) {
            for (int i = 0; i < 8; ++i) {
                ret <<= 8;
                // Masking with 0xff stops sign extension of negative bytes; byte 0x80 adds 128,
                // not -128.
                ret |= buf[i] & 0xff;
            }
        }
        return ret;
    }
}
