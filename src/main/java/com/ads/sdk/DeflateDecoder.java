/*
 * Inflates raw deflate data, as written by DeflateEncoder, back into the original bytes;
 * FlatBufferDecoder calls it after checking the CRC and removing the XOR mask.
 */
package com.ads.sdk;

import com.google.common.io.ByteStreams;
import com.google.common.io.Closeables;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class DeflateDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] inflate(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, 7888, new Class[]{byte[].class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, 7888, new Class[]{byte[].class}, byte[].class);
        } else {
            // Inflater(true) expects no zlib header or trailer, matching the Deflater(1, true)
            // used by DeflateEncoder; zlib-wrapped input would fail here.
            InputStream input = new InflaterInputStream(new ByteArrayInputStream(data), new Inflater(true));
            // 2048 is only the starting capacity; the buffer grows to fit the inflated data.
            ByteArrayOutputStream output = new ByteArrayOutputStream(2048);
            try {
                ByteStreams.copy(input, output);
                byte[] inflated = output.toByteArray();
                return inflated;
            } catch (IOException ex) {
                // Corrupt input surfaces as an unchecked IllegalStateException wrapping the
                // IOException, and the finally block closes the stream on every path.
                throw new IllegalStateException(ex);
            } finally {
                Closeables.closeQuietly(input);
            }
        }
    }
}
