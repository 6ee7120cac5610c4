package com.ads.sdk;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The sampling config asset (a flatbuffer): the percent of devices that report ROM info (field 1)
 * and other info (field 0); an absent field reads 0.
 */
public final class RomInfoConfig extends Table {
    public static RomInfoConfig fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        RomInfoConfig config = new RomInfoConfig();
        config.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return config;
    }

    public int otherRate() {
        return readInt(4);
    }

    public int romInfoRate() {
        return readInt(6);
    }

    private int readInt(int vtableOffset) {
        int vtable = bb_pos - bb.getInt(bb_pos);
        int offset = vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
        return offset != 0 ? bb.getInt(bb_pos + offset) : 0;
    }
}
