package com.ads.sdk;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Read-side view of the stored device-id record (a FlatBuffers table): the three saved ids and
 * the three fallback ids, each a string field that may be absent (null).
 */
public final class DeviceIdConfig extends Table {

    public static DeviceIdConfig fromBuffer(ByteBuffer bb) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        DeviceIdConfig config = new DeviceIdConfig();
        config.__reset(bb.getInt(bb.position()) + bb.position(), bb);
        return config;
    }

    private String stringField(int vtableOffset) {
        int o = __offset(vtableOffset);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public String firstId() {
        return stringField(4);
    }

    public String secondId() {
        return stringField(6);
    }

    public String thirdId() {
        return stringField(8);
    }

    public String fallbackFirstId() {
        return stringField(10);
    }

    public String fallbackSecondId() {
        return stringField(12);
    }

    public String fallbackThirdId() {
        return stringField(14);
    }
}
