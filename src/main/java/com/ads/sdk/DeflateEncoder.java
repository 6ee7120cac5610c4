/*
 * Builds the framed payload that FlatBufferDecoder reads. The wrapped bytes are compressed with
 * raw deflate into an XorOutputStream given the suffix byte, and FlatBufferDecoder undoes this by
 * XORing each payload byte with the same value. The result is prefixed with a nine-byte header
 * holding type byte 4, the payload length and a CRC32 of the bytes as collected from
 * XorOutputStream, so a reader checks the CRC before unmasking. copyStream feeds the input through
 * a per-thread 8 KB buffer.
 */
package com.ads.sdk;

import com.google.common.io.Closeables;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public class DeflateEncoder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each thread reuses its own 8192-byte copy buffer, so concurrent encodes never share one and
     * repeated calls avoid reallocating it.
     */
    private static final ThreadLocal<byte[]> bufferHolder = new ThreadLocal<byte[]>() {

        public ChangeQuickRedirect changeQuickRedirect;

        public final byte[] allocate() {
            return new byte[8192];
        }

        @Override
        public final byte[] initialValue() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7926, new Class[0], Object.class)) {
                return (byte[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7926, new Class[0], Object.class);
            } else {
                return allocate();
            }
        }
    };
    private byte[] data;

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        if (PatchProxy.isSupport(new Object[]{in, out}, null, changeQuickRedirect, true, 7923, new Class[]{InputStream.class, OutputStream.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{in, out}, null, changeQuickRedirect, true, 7923, new Class[]{InputStream.class, OutputStream.class}, Void.TYPE);
            return;
        }
        // Loops until read returns -1; a read of zero bytes writes nothing and the loop continues.
        byte[] buf = bufferHolder.get();
        while (true) {
            int read = in.read(buf);
            if (read != -1) {
                out.write(buf, 0, read);
            } else {
                return;
            }
        }
    }

    public DeflateEncoder(byte[] _data) {
        this.data = _data;
    }

    public byte[] encode(byte suffix) {
        byte[] temp = null;
        if (PatchProxy.isSupport(new Object[]{new Byte(suffix)}, this, changeQuickRedirect, false, 7924, new Class[]{Byte.TYPE}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{new Byte(suffix)}, this, changeQuickRedirect, false, 7924, new Class[]{Byte.TYPE}, byte[].class);
        }
        InputStream input = new ByteArrayInputStream(data);
        XorOutputStream xor = new XorOutputStream(data.length / 3, suffix);
        // Level 1 favours speed over ratio, and nowrap true omits the zlib header and trailer,
        // which the Inflater(true) in DeflateDecoder relies on.
        DeflaterOutputStream output = new DeflaterOutputStream(xor, new Deflater(1, true));
        try {
            copyStream(input, output);
            // finish pushes the remaining compressed bytes into xor; only after it does
            // xor.toByteArray hold the complete stream.
            output.finish();
            output.close();
            temp = xor.toByteArray();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        } finally {
            Closeables.closeQuietly(input);
        }
        int len = temp.length;
        CRC32 crc32 = new CRC32();
        crc32.update(temp);
        // CRC32 yields a 32-bit value in a long; the int cast keeps its bit pattern so it compares
        // equal to the int the decoder reads back.
        int sum = (int) crc32.getValue();
        // header: one type byte, payload length, CRC32 of the payload
        byte[] reservedSize = new byte[9];
        // The result is 9 header bytes plus the payload; for example a 100-byte payload gives a
        // 109-byte array with the payload starting at index 9.
        byte[] result = new byte[(reservedSize.length + temp.length)];
        result[0] = (byte) 4;
        // Ints.toByteArray is big-endian, matching the ByteBuffer and DataInputStream reads in
        // FlatBufferDecoder; for example length 300 becomes 00 00 01 2C in bytes 1 to 4.
        reservedSize = com.google.common.primitives.Ints.toByteArray(len);
        result[1] = reservedSize[0];
        result[2] = reservedSize[1];
        result[3] = reservedSize[2];
        result[4] = reservedSize[3];
        byte[] bSum = com.google.common.primitives.Ints.toByteArray(sum);
        result[5] = bSum[0];
        result[6] = bSum[1];
        result[7] = bSum[2];
        result[8] = bSum[3];
        System.arraycopy(temp, 0, result, 9, temp.length);
        return result;
    }
}
