/*
 * Applies a byte-wise stream cipher keyed by a string. The key schedule permutes a 256-entry state
 * table using the key bytes, then each input byte is XORed with the next keystream byte. XOR with
 * the same keystream undoes itself, so encrypt and decrypt both call crypt and are
 * interchangeable. An invalid key or empty input throws IllegalArgumentException.
 */
package com.sdk.plus.crypto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * RC4 cipher.
 */
public final class CipherUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void swap(int[] array, int i, int j) {
        int t = array[i];
        array[i] = array[j];
        array[j] = t;
    }

    /**
     * Accepts keys of 1 to 256 bytes that contain at most three bytes equal to 14, so a key with
     * four such bytes is rejected.
     */
    private static boolean isValidKey(byte[] key) {
        int len = key.length;
        if (len > 0 && ((long) len) <= 256) {
            int nWeak = 0;
            for (int i = 0; i < len; i++) {
                if ((key[i] & 255) == 14) {
                    nWeak++;
                    if (nWeak > 3) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static byte[] encrypt(byte[] in, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in, key}, null, changeQuickRedirect, true, 342, new Class[]{byte[].class, String.class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        // The key string becomes bytes in the platform default charset, so both sides must use the
        // same charset to get the same keystream.
        return crypt(in, key.getBytes());
    }

    private static byte[] crypt(byte[] in, byte[] key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in, key}, null, changeQuickRedirect, true, 344, new Class[]{byte[].class, byte[].class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (!isValidKey(key)) {
            throw new IllegalArgumentException("key is fail!");
        } else if (in.length <= 0) {
            throw new IllegalArgumentException("data is fail!");
        } else {
            int pos;
            int[] s = new int[256];
            for (pos = 0; pos < 256; pos++) {
                s[pos] = pos;
            }
            int j = 0;
            for (pos = 0; pos < 256; pos++) {
                // The key repeats cyclically, so with a 5-byte key position 7 uses key[2].
                j = ((((j + s[pos]) + (key[pos % key.length] & 255)) % 256) + 256) % 256;
                swap(s, pos, j);
            }
            int len = in.length;
            byte[] out = new byte[len];
            pos = 0;
            j = 0;
            // Each output byte uses a fresh keystream byte, so the output has exactly the input's
            // length.
            for (int k = 0; k < len; k++) {
                int i = ((pos + 1) + 256) % 256;
                j = (((s[i] + j) % 256) + 256) % 256;
                swap(s, i, j);
                out[k] = (byte) (in[k] ^ s[((s[i] + s[j]) + 256) % 256]);
                pos = i;
            }
            return out;
        }
    }

    public static byte[] decrypt(byte[] in, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in, key}, null, changeQuickRedirect, true, 343, new Class[]{byte[].class, String.class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        return crypt(in, key.getBytes());
    }
}
