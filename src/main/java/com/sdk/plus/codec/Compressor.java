package com.sdk.plus.codec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP and Base64 helpers that work on whole byte arrays held in memory.
 */
public final class Compressor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the GZIP form of data, or null if anything throws, including a null array.
     */
    public static byte[] compress(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 65, new Class[]{byte[].class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] byteArray = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data);
            // finish writes the GZIP trailer. Reading the array before this would give a truncated
            // stream.
            gzipOutputStream.finish();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Throwable e) {
            // Failure yields null
        } finally {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        try {
            byteArrayOutputStream.close();
        } catch (Exception ignored) {
        }
        return byteArray;
    }

    /**
     * Returns the inflated bytes. Returns null when data is not GZIP, is truncated, or otherwise
     * fails to decode.
     */
    public static byte[] decompress(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 66, new Class[]{byte[].class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        byte[] byteArray = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPInputStream gzipInputStream = null;
        try {
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = gzipInputStream.read();
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(read);
            }
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (Throwable e) {
            // Malformed input yields null
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        try {
            byteArrayInputStream.close();
        } catch (Exception ignored) {
        }
        return byteArray;
    }

    /**
     * Copies in 1024-byte chunks until end of stream. Only the count actually read is written, so
     * a short final chunk carries no stale bytes.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        if (PatchProxy.proxy(new Object[]{inputStream, outputStream}, null, changeQuickRedirect, true, 68, new Class[]{InputStream.class, OutputStream.class}, Void.TYPE).isSupported) {
            return;
        }
        byte[] chunk = new byte[1024];
        while (true) {
            int read = inputStream.read(chunk);
            if (read != -1) {
                outputStream.write(chunk, 0, read);
            } else {
                return;
            }
        }
    }

    public static byte[] encodeBase64(byte[] data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 67, new Class[]{byte[].class}, byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream);
            copyStream(byteArrayInputStream, base64OutputStream);
            // flushBuffer emits the last one or two bytes with '=' padding. Without it they would
            // be lost. For example, 4 input bytes give 8 characters ending in "==".
            base64OutputStream.flushBuffer();
        } catch (Throwable e) {
            try {
                // I/O errors are rethrown unchecked here, whereas compress and decompress return
                // null.
                throw new RuntimeException("Unexpected I/O error", e);
            } finally {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable ignored) {
                }
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
        try {
            byteArrayInputStream.close();
        } catch (Throwable ignored) {
        }
        try {
            byteArrayOutputStream.close();
        } catch (Throwable ignored) {
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes are still readable here.
        return byteArrayOutputStream.toByteArray();
    }
}
