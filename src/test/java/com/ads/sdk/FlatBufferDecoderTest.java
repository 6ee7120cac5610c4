package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;
import org.lorvaria.mediation.am.flatbuffer.InletResponse;
import org.lorvaria.mediation.am.flatbuffer.Response;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * The ad server's answer: a type byte, the payload length and CRC32, then the deflated flatbuffer
 * XORed with the suffix byte; its Response root carries the JSON in data().resultData().
 */
public class FlatBufferDecoderTest {
    private static final byte SUFFIX = 0x51;

    private static byte[] frame(String json, boolean corruptChecksum) throws Exception {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int inner = InletResponse.createInletResponse(builder, builder.createString(json));
        builder.startTable(1);
        builder.addOffset(0, inner, 0);
        builder.finish(builder.endTable());
        byte[] table = builder.sizedByteArray();

        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
            out.write(table);
        }
        byte[] payload = deflated.toByteArray();
        for (int i = 0; i < payload.length; i++) {
            payload[i] ^= SUFFIX;
        }
        CRC32 crc = new CRC32();
        crc.update(payload);
        int checksum = (int) crc.getValue() + (corruptChecksum ? 1 : 0);
        return ByteBuffer.allocate(9 + payload.length).put((byte) 1).putInt(payload.length).putInt(checksum)
                .put(payload).array();
    }

    @Test
    public void decodesTheJsonOfAnAnswer() throws Exception {
        String json = "{\"code\":1,\"result\":0,\"requestId\":\"r1\"}";
        Response response = (Response) new FlatBufferDecoder(frame(json, false), Response.class).parse(SUFFIX);
        assertEquals(json, response.data().resultData());
    }

    @Test
    public void rejectsAnAnswerWithAWrongChecksum() throws Exception {
        assertNull(new FlatBufferDecoder(frame("{}", true), Response.class).parse(SUFFIX));
    }
}
