package com.ads.sdk;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reader of the upload policy table (UploadConfig's asset): four int fields in slots 0 to 3. A
 * field that is absent reads as -1, which UploadConfig's 0-100 range check then ignores.
 */
public final class UploadPolicyConfig extends Table {
    public static UploadPolicyConfig fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        UploadPolicyConfig table = new UploadPolicyConfig();
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return table;
    }

    private int intField(int vtableOffset) {
        int o = __offset(vtableOffset);
        return o != 0 ? bb.getInt(o + bb_pos) : -1;
    }

    public int eventBatchLimit() {
        return intField(4);
    }

    public int eventBatchInterval() {
        return intField(6);
    }

    public int separateDurationRate() {
        return intField(8);
    }

    public int retryLimit() {
        return intField(10);
    }
}
