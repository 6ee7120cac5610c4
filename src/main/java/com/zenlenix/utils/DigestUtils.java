package com.zenlenix.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 helpers for byte arrays, strings and files. Most failures come back as null rather than as
 * exceptions.
 */
public class DigestUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DigestUtils() {
    }

    /**
     * Returns the raw 16-byte digest, or null when the MD5 algorithm cannot be obtained.
     */
    public static byte[] md5(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, (Object)null, changeQuickRedirect, true, 35320, new Class[]{byte[].class}, byte[].class);
        if (result.isSupported) {
            return (byte[])result.result;
        } else {
            MessageDigest digest = null;

            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            if (null != digest) {
                digest.update(data);
                return digest.digest();
            } else {
                return null;
            }
        }
    }

    /**
     * Null in gives null out, so md5Hex passes a null digest through unchanged.
     */
    private static String toHex(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, (Object)null, changeQuickRedirect, true, 35321, new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            if (null == bytes) {
                return null;
            } else {
                StringBuilder builder = new StringBuilder(2 * bytes.length);

                for(int i = 0; i < bytes.length; ++i) {
                    // Each byte becomes two lowercase hex digits, high nibble first. The masks
                    // drop sign extension, so byte -1 (0xff) gives "ff".
                    builder.append("0123456789abcdef".charAt((bytes[i] >> 4) & 15));
                    builder.append("0123456789abcdef".charAt(bytes[i] & 15));
                }

                return builder.toString();
            }
        }
    }

    public static String md5Hex(byte[] data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, (Object)null, changeQuickRedirect, true, 35322, new Class[]{byte[].class}, String.class);
        return result.isSupported ? (String)result.result : toHex(md5(data));
    }

    public static String md5HexOfString(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, (Object)null, changeQuickRedirect, true, 35323, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // Null text maps to "". The bytes use the platform default charset, unlike Md5Utils,
            // so non-ASCII text can hash differently in the two classes.
            return null == text ? "" : md5Hex(text.getBytes());
        }
    }

    public static String fileMd5Hex(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, (Object)null, changeQuickRedirect, true, 35324, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            // Null when the file cannot be read, otherwise 32 hex characters.
            byte[] digest = fileMd5(path);
            return null == digest ? null : toHex(digest);
        }
    }

    public static byte[] fileMd5(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, (Object)null, changeQuickRedirect, true, 35326, new Class[]{String.class}, byte[].class);
        return result.isSupported ? (byte[])result.result : fileMd5(new File(path));
    }

    /**
     * Reads the file in 1024-byte chunks so large files are never held in memory whole. Any error,
     * including a missing file, yields null.
     */
    public static byte[] fileMd5(File file) {
        Object[] args = new Object[]{file};
        PatchProxyResult result = PatchProxy.proxy(args, (Object)null, changeQuickRedirect, true, 35327, new Class[]{File.class}, byte[].class);
        if (result.isSupported) {
            return (byte[])result.result;
        } else {
            BufferedInputStream stream = null;

            byte[] digest;
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                stream = new BufferedInputStream(new FileInputStream(file));
                byte[] buffer = new byte[1024];

                int read;
                while(-1 != (read = stream.read(buffer))) {
                    md.update(buffer, 0, read);
                }

                stream.close();
                digest = md.digest();
            } catch (Exception e) {
                return null;
            } finally {
                // Runs on every path, including after the explicit close above; closing twice is
                // harmless.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ignored) {
                    }
                }

            }

            return digest;
        }
    }

    /**
     * Lowers every byte of the default-charset encoding by one. For example, "B" becomes "A".
     */
    public static String unscramble(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, (Object)null, changeQuickRedirect, true, 35328, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            byte[] bytes = text.getBytes();

            // shift every byte down by one
            for(int i = 0; i < bytes.length; ++i) {
                --bytes[i];
            }

            return new String(bytes);
        }
    }

    public static String getUnscrambledValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 35329, new Class[0], String.class);
        return result.isSupported ? (String)result.result : unscramble("b$q%v_t'");
    }
}
