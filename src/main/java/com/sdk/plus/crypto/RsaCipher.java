/*
 * Parses an X.509-encoded RSA public key and encrypts with it using OAEP padding with SHA-1 and
 * MGF1. Both methods first return any PatchProxy result reported as supported, and otherwise
 * return null on failure instead of throwing.
 */
package com.sdk.plus.crypto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaCipher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String algorithm = "RSA";
    private static String transformation = "RSA/NONE/OAEPWithSHA1AndMGF1Padding";

    public static PublicKey parsePublicKey(byte[] key) {
        Class[] clsArr = {byte[].class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 351, clsArr, PublicKey.class);
        if (proxy.isSupported) {
            return (PublicKey) proxy.result;
        }
        PublicKey result = null;
        try {
            // Any failure, including bytes that are not a DER X.509 SubjectPublicKeyInfo, leaves
            // result null.
            result = KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(key));
        } catch (Throwable th) {
        }
        return result;
    }

    public static byte[] encrypt(byte[] plainText, PublicKey key) {
        Class[] clsArr = {byte[].class, PublicKey.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{plainText, key}, null, changeQuickRedirect, true, 350, clsArr, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        byte[] encryptBytes = null;
        try {
            Cipher instance = Cipher.getInstance(transformation);
            // Mode 1 is Cipher.ENCRYPT_MODE. With OAEP over SHA-1 the plain text may be at most
            // the modulus length minus 42 bytes, for example 214 bytes for a 2048-bit key. Longer
            // input makes doFinal throw, and null is returned.
            instance.init(1, key);
            encryptBytes = instance.doFinal(plainText);
        } catch (Exception e) {
        }
        return encryptBytes;
    }
}
