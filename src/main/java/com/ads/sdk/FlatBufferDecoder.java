/*
 * Reverses DeflateEncoder's framing and turns the payload into a response object. parse reads the
 * nine-byte header, checks the CRC32 of the payload, XORs every byte with the suffix, inflates the
 * result and hands it to FlatBufferReflector. The constructor sets only the byte array, so the
 * frame is read from that array.
 */
package com.ads.sdk;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.CRC32;

public class FlatBufferDecoder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private InputStream stream;
    private byte[] data;
    private Class<?> responseClass;

    public FlatBufferDecoder(byte[] _data, Class<?> _class) {
        this.data = _data;
        this.responseClass = _class;
    }

    public Object parse(byte suffix) throws IOException {
        if (PatchProxy.isSupport(new Object[]{new Byte(suffix)}, this, changeQuickRedirect, false, 7927, new Class[]{Byte.TYPE}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{new Byte(suffix)}, this, changeQuickRedirect, false, 7927, new Class[]{Byte.TYPE}, Object.class);
        } else {
            int len = 0;
            int checksum = 0;
            byte[] payload = null;
            // header: one type byte, payload length, CRC32 of the payload
            if (stream != null) {
                DataInputStream input = new DataInputStream(stream);
                input.readByte();
                len = input.readInt();
                checksum = input.readInt();
                payload = new byte[len];
                input.readFully(payload);
            }
            if (data != null) {
                // Bytes 1 to 4 hold the big-endian length and 5 to 8 the CRC; the payload is taken
                // as everything from index 9 to the end of the array.
                len = java.nio.ByteBuffer.wrap(data, 1, 4).getInt();
                checksum = java.nio.ByteBuffer.wrap(data, 5, 4).getInt();
                payload = Arrays.copyOfRange(data, 9, data.length);
            }
            CRC32 crc32 = new CRC32();
            crc32.update(payload);
            int a = checksum;
            int b = (int) crc32.getValue();
            // A CRC mismatch returns null instead of throwing, so callers must treat null as a
            // corrupt or wrongly framed response.
            if (a != b) {
                return null;
            } else {
                // The mask is removed only after the CRC check because the encoder computed the
                // CRC over the masked bytes.
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= suffix;
                }
                byte[] inflateData = DeflateDecoder.inflate(payload);
                try {
                    return FlatBufferReflector.parseResponse(inflateData, responseClass);
                } catch (Exception exp) {
                    Log.e("parse flatbuffers error", exp.getLocalizedMessage());
                    // When reflection fails, the inflated raw bytes are returned, so the result is
                    // an instance of responseClass, a byte[] or null.
                    return inflateData;
                }
            }
        }
    }
}
