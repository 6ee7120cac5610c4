package com.ads.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Message digests of bytes and files with a named algorithm ("MD5", "SHA-1", ...).
 */
public class DigestUtil {

    /** Null when the algorithm is unknown or the input is null. */
    public static byte[] digest(String algorithm, byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** Null when the algorithm is unknown or the file cannot be read. */
    public static byte[] digestFile(String algorithm, File file) {
        if (file == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
