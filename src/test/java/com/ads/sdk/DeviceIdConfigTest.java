package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

import java.nio.ByteBuffer;

/** The stored device-id record is read back field by field; absent fields read as null. */
public class DeviceIdConfigTest {
    @Test
    public void readsSavedAndFallbackIdsAndNullForMissing() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int first = builder.createString("first");
        int third = builder.createString("third");
        int fallbackSecond = builder.createString("fb2");
        builder.startTable(6);
        builder.addOffset(0, first, 0);
        builder.addOffset(2, third, 0);
        builder.addOffset(4, fallbackSecond, 0);
        builder.finish(builder.endTable());
        ByteBuffer buffer = builder.dataBuffer();

        DeviceIdConfig config = DeviceIdConfig.fromBuffer(buffer);
        assertEquals("first", config.firstId());
        assertNull(config.secondId());
        assertEquals("third", config.thirdId());
        assertNull(config.fallbackFirstId());
        assertEquals("fb2", config.fallbackSecondId());
        assertNull(config.fallbackThirdId());
    }
}
