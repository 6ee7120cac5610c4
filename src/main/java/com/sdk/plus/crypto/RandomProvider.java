package com.sdk.plus.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandomSpi;

/**
 * Provider of a seed-determined "SHA1PRNG": the same seed yields the same bytes, which KeyCipher
 * needs to derive one AES key from one password on every device.
 */
public final class RandomProvider extends Provider {
    public RandomProvider() {
        super("SdkPlusCrypto", 1.0, "seed-determined SHA1PRNG");
        put("SecureRandom.SHA1PRNG", SeededSha1Random.class.getName());
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }

    public static final class SeededSha1Random extends SecureRandomSpi {
        private byte[] state = new byte[0];
        private long counter;

        private static MessageDigest sha1() {
            try {
                return MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            MessageDigest digest = sha1();
            digest.update(state);
            digest.update(seed);
            state = digest.digest();
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            int offset = 0;
            while (offset < bytes.length) {
                MessageDigest digest = sha1();
                digest.update(state);
                for (int i = 0; i < 8; i++) {
                    digest.update((byte) (counter >>> (8 * i)));
                }
                counter++;
                byte[] block = digest.digest();
                int n = Math.min(block.length, bytes.length - offset);
                System.arraycopy(block, 0, bytes, offset, n);
                offset += n;
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            byte[] seed = new byte[numBytes];
            new java.security.SecureRandom().nextBytes(seed);
            return seed;
        }
    }
}
