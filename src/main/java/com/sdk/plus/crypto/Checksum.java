/*
 * Computes MD5 and SHA-1 digests of a byte array through MessageDigest, returning null instead of
 * throwing when a digest can't be produced. Each method first returns the PatchProxy result if one
 * is reported.
 */
package com.sdk.plus.crypto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Checksum {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] md5(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, Checksum.changeQuickRedirect, true, 346, new Class[]{byte[].class}, byte[].class);

        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
        // Null only when MD5 is unavailable; other exceptions from update are not caught.
        if (messageDigest == null) {
            return null;
        }
        messageDigest.update(data);
        return messageDigest.digest();
    }

    public static byte[] sha1(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, Checksum.changeQuickRedirect, true, 347, new Class[]{byte[].class}, byte[].class);

        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        try {
            // Every exception here is caught, so any failure, not only a missing algorithm,
            // returns null.
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            return null;
        }
    }
}
