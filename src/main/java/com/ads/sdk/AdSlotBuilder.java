package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AdSlotBuilder extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdSlotBuilder() {
    }

    /**
     * Writes a three-field table; the field ids, not the call order, decide the layout, and zero
     * values equal to the default are skipped.
     */
    public static int createSlot(FlatBufferBuilder builder, int slotNameOffset, int valueOffset, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, Integer.valueOf(slotNameOffset), Integer.valueOf(valueOffset), Integer.valueOf(flags)}, (Object)null, AdSlotBuilder.changeQuickRedirect, true, 8975, new Class[]{FlatBufferBuilder.class, int.class, int.class, int.class}, int.class);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            builder.startTable(3);
            builder.addInt(2, flags, 0);
            builder.addOffset(1, valueOffset, 0);
            builder.addOffset(0, slotNameOffset, 0);
            return builder.endTable();
        }
    }

    public static int createIntVector(FlatBufferBuilder builder, int[] ints) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, ints}, (Object)null, AdSlotBuilder.changeQuickRedirect, true, 8976, new Class[]{FlatBufferBuilder.class, int[].class}, int.class);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            // FlatBuffers builds back to front, so elements are added last to first to keep the
            // array order when read.
            builder.startVector(4, ints.length, 4);

            for(int i = ints.length - 1; i >= 0; --i) {
                builder.addInt(ints[i]);
            }

            return builder.endVector();
        }
    }

}
