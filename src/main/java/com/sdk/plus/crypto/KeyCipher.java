/*
 * Provides AES in CFB mode without padding, plus a random hex generator. encrypt and decrypt turn
 * a seed into a 128-bit AES key through deriveKey, which seeds a SHA1PRNG instance chosen by
 * Android API level and passes it to a KeyGenerator. decryptToString instead uses its key bytes as
 * they are and decodes the result as UTF-8. On API 28 and above, deriveKey keeps its first key in
 * the static SdkRuntimeState.cachedAesKey. Every method reports failure by returning null.
 */
package com.sdk.plus.crypto;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.sdk.plus.config.SdkRuntimeState;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CFB helpers. Keys for encrypt and decrypt are derived from a seed through a seeded SHA1PRNG.
 */
public final class KeyCipher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns 40 uppercase hex characters made from 20 random bytes, or null if SHA1PRNG is
     * unavailable.
     */
    public static String generateRandomHex() {
        Class[] clsArr = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, KeyCipher.changeQuickRedirect, true, 331, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            SecureRandom instance = SecureRandom.getInstance("SHA1PRNG");
            byte[] bArr = new byte[20];
            instance.nextBytes(bArr);
            StringBuffer stringBuffer = new StringBuffer(40);
            for (int i = 0; i < 20; i++) {
                byte b = bArr[i];
                // The mask after the shift removes sign extension. Byte 0xA5 (-91) shifts to -6
                // and masks to 10, and with its low nibble 5 it gives "A5".
                stringBuffer.append("0123456789ABCDEF".charAt((b >> 4) & 15));
                stringBuffer.append("0123456789ABCDEF".charAt(b & 15));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the 16-byte encoded key, or null on any Throwable. On API 28 and above, once a key
     * is cached, every call returns that same array whatever key is passed.
     */
    public static byte[] deriveKey(byte[] key) {
        Class[] clsArr = {byte[].class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, KeyCipher.changeQuickRedirect, true, 332, clsArr, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        try {
            KeyGenerator instance = KeyGenerator.getInstance("AES");
            SecureRandom secRandom;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // on API 28 and above the first derived key is cached and reused
                if (SdkRuntimeState.cachedAesKey != null) {
                    return SdkRuntimeState.cachedAesKey;
                }
                secRandom = SecureRandom.getInstance("SHA1PRNG");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 to 27, RandomProvider is passed explicitly as the source of the
                // SHA1PRNG instance.
                secRandom = SecureRandom.getInstance("SHA1PRNG", new RandomProvider());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 to 23, SHA1PRNG is requested from the provider named Crypto.
                secRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            } else {
                secRandom = SecureRandom.getInstance("SHA1PRNG");
            }
            secRandom.setSeed(key);
            // init(128, ...) makes generateKey produce a 16-byte key, drawing randomness from
            // secRandom seeded with key.
            instance.init(128, secRandom);
            SecretKey generateKey = instance.generateKey();
            byte[] encoded = generateKey.getEncoded();
            // The cache is filled only while it is still empty, so the first key derived stays in
            // place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && SdkRuntimeState.cachedAesKey == null) {
                SdkRuntimeState.cachedAesKey = encoded;
            }
            return encoded;
        } catch (Throwable e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] key, byte[] data, byte[] iv) {
        Class[] clsArr = {byte[].class, byte[].class, byte[].class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, data, iv}, null, changeQuickRedirect, true, 334, clsArr, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        try {
            // A null derived key makes SecretKeySpec throw, and the catch turns that into a null
            // return.
            byte[] derivedKey = deriveKey(key);
            SecretKeySpec keySpec = new SecretKeySpec(derivedKey, "AES");
            // The IV must be 16 bytes, the AES block size, otherwise init throws and null is
            // returned.
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher instance = Cipher.getInstance("AES/CFB/NoPadding");
            instance.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // With NoPadding in CFB mode, the ciphertext has the same length as data.
            return instance.doFinal(data);
        } catch (Throwable e) {
            return null;
        }
    }

    public static byte[] decrypt(byte[] seed, byte[] encryptedData, byte[] iv) {
        Class[] clsArr = {byte[].class, byte[].class, byte[].class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{seed, encryptedData, iv}, null, changeQuickRedirect, true, 335, clsArr, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        try {
            // Mirrors encrypt but uses DECRYPT_MODE, and the seed goes through the same
            // derivation, including the cache on API 28 and above.
            byte[] derivedKey = deriveKey(seed);
            SecretKeySpec keySpec = new SecretKeySpec(derivedKey, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher instance = Cipher.getInstance("AES/CFB/NoPadding");
            instance.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return instance.doFinal(encryptedData);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String decryptToString(byte[] key, byte[] data, byte[] iv) {
        Class[] clsArr = {byte[].class, byte[].class, byte[].class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, data, iv}, null, KeyCipher.changeQuickRedirect, true, 333, clsArr, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // Unlike decrypt, the key is used as given, so it must already be 16, 24 or 32 bytes
            // long.
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher instance = Cipher.getInstance("AES/CFB/NoPadding");
            instance.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Decrypted bytes are read as UTF-8. CFB without padding has no integrity check, so a
            // wrong key yields garbled text rather than null.
            return new String(instance.doFinal(data), "UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }
}
