package com.ads.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Frames a request payload the way FlatBufferDecoder reads a response: the bytes are
 * raw-deflated and XORed with the key, then written after a header of one type byte, the
 * payload length and the payload's CRC32.
 */
public class ByteEncoder {
    private final byte[] data;

    public ByteEncoder(byte[] data) {
        this.data = data;
    }

    public byte[] encode(byte key) throws IOException {
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        DeflaterOutputStream out = new DeflaterOutputStream(deflated, new Deflater(Deflater.BEST_COMPRESSION, true));
        out.write(data);
        out.finish();
        out.close();
        byte[] payload = deflated.toByteArray();
        for (int i = 0; i < payload.length; i++) {
            payload[i] ^= key;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(payload);
        return ByteBuffer.allocate(9 + payload.length)
                .put((byte) 1)
                .putInt(payload.length)
                .putInt((int) crc32.getValue())
                .put(payload)
                .array();
    }
}
