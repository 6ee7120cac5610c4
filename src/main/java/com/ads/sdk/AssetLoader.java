package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.commons.io.IOUtils;

/**
 * Load zipped resource from asset or files repo
 */
public class AssetLoader {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held for use by this loader; capacity 1024 entries.
     */
    private static final StringIntLruCache cache = new StringIntLruCache(1024);
    /**
     * When null, files are looked up in the app's private files directory.
     */
    private static FileResolver resolver;

    /**
     * Get asset ByteBuffer from assets repo
     */
    public static ByteBuffer loadAsset(Context context, String filename) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, filename}, null, changeQuickRedirect, true, 15860, new Class[]{Context.class, String.class}, ByteBuffer.class);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        InputStream stream = openAssetStream(context, filename);
        if (stream != null) {
            ByteBuffer resultBase = inflateAsset(stream);
            IOUtils.closeQuietly(stream);
            return resultBase;
        }
        return null;
    }

    private static InputStream openAssetStream(Context context, String filename) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, filename}, null, changeQuickRedirect, true, 15867, new Class[]{Context.class, String.class}, InputStream.class);
        if (proxyResult.isSupported) {
            return (InputStream) proxyResult.result;
        }
        InputStream originStream = null;
        int originVersion = 0;
        try {
            originStream = context.getAssets().open(filename);
            // A missing or unreadable bundled asset leaves version 0 and a null or half-read
            // stream; readVersion returns -1 for unknown formats.
            originVersion = readVersion(originStream);
        } catch (Exception e) { // continue
        }
        File file;
        if (resolver != null) {
            file = resolver.resolve(context, filename);
        } else {
            file = context.getFileStreamPath(filename);
        }
        if (file == null || !file.isFile()) {
            return originStream;
        }

        try {
            FileInputStream fileStream = new FileInputStream(file);
            // Prefer the local file only when its version is newer than the bundled asset
            if (readVersion(fileStream) > originVersion) {
                IOUtils.closeQuietly(originStream);
                return fileStream;
            }
            IOUtils.closeQuietly(fileStream);
        } catch (Exception e) {
            return originStream;
        }
        return originStream;
    }

    private static ByteBuffer inflateAsset(InputStream stream) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 15868, new Class[]{InputStream.class}, ByteBuffer.class);
        if (proxyResult.isSupported) {
            return (ByteBuffer) proxyResult.result;
        }
        InflaterInputStream input = null;
        try {
            DataInputStream dataInput = new DataInputStream(stream);
            // Header after the version: a 16-bit decompressed length (so at most 65535 bytes),
            // then a CRC32 as two unsigned shorts, high half first.
            int length = dataInput.readUnsignedShort();
            long crc32 = (long)dataInput.readUnsignedShort() << 16 | dataInput.readUnsignedShort();
            byte[] bytes = new byte[length];
            // Inflater(true) expects raw deflate data with no zlib header or checksum; integrity
            // comes from the CRC above.
            input = new InflaterInputStream(stream, new Inflater(true));
            IOUtils.readFully(input, bytes);
            CRC32 crc = new CRC32();
            crc.update(bytes);
            // A CRC mismatch, short data or any read error gives null instead of partial bytes.
            if (crc.getValue() == crc32) {
                return ByteBuffer.wrap(bytes);
            }
        } catch (Exception ignore) {
        } finally {
            IOUtils.closeQuietly(input);
        }
        return null;
    }

    private static int readVersion(InputStream stream) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 15869, new Class[]{InputStream.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            // Only header byte 2 carries a 4-byte big-endian version; any other first byte, EOF or
            // error gives -1.
            int version = stream.read();
            if (version == 2) {
                DataInputStream dataInput = new DataInputStream(stream);
                return dataInput.readInt();
            }
        } catch (Exception ignore) {
        }
        return -1;
    }

    public static void setFileResolver(FileResolver resolver) {
        AssetLoader.resolver = resolver;
    }

    public interface FileResolver {
        File resolve(Context context, String filename);
    }
}
