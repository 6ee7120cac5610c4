package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.am.flatbuffer.InletResponse;
import org.lorvaria.mediation.am.flatbuffer.Response;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad strategy call's framing: what the request side frames, the response reader takes apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ByteEncoderTest {

    private static byte[] response(String resultData) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int inlet = InletResponse.createInletResponse(builder, builder.createString(resultData));
        builder.startTable(1);
        builder.addOffset(0, inlet, 0);
        builder.finish(builder.endTable());
        return builder.sizedByteArray();
    }

    @Test
    public void framedBytesDecodeBackWithTheSameKey() throws Exception {
        byte[] framed = new ByteEncoder(response("{\"code\":1}")).encode((byte) 0x51);
        Response decoded = (Response) new FlatBufferDecoder(framed, Response.class).parse((byte) 0x51);
        assertEquals("{\"code\":1}", decoded.data().resultData());
    }

    @Test
    public void aDamagedPayloadFailsItsChecksum() throws Exception {
        byte[] framed = new ByteEncoder(response("{}")).encode((byte) 0x51);
        framed[framed.length - 1] ^= 1;
        assertNull(new FlatBufferDecoder(framed, Response.class).parse((byte) 0x51));
    }
}
