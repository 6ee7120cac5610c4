package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * FlatBuffers writer for a four-field table of offsets in slots 0 to 3. Only build helpers are
 * defined here.
 */
public final class RequestTable extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int createTable(FlatBufferBuilder flatBufferBuilder, int firstOffset, int secondOffset, int thirdOffset, int fourthOffset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(firstOffset), new Integer(secondOffset), new Integer(thirdOffset), new Integer(fourthOffset)}, null, changeQuickRedirect, true, 14549, new Class[]{FlatBufferBuilder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Reserves four vtable slots. The reverse add order changes only the layout, not the slot
        // numbers.
        flatBufferBuilder.startTable(4);
        addFourthField(flatBufferBuilder, fourthOffset);
        addThirdField(flatBufferBuilder, thirdOffset);
        addSecondField(flatBufferBuilder, secondOffset);
        addFirstField(flatBufferBuilder, firstOffset);
        return endTable(flatBufferBuilder);
    }

    public static void addFirstField(FlatBufferBuilder flatBufferBuilder, int offset) {
        // Because the default is 0, passing offset 0 leaves this field out of the table.
        if (!PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(offset)}, null, changeQuickRedirect, true, 14551, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            flatBufferBuilder.addOffset(0, offset, 0);
        }
    }

    public static void addSecondField(FlatBufferBuilder flatBufferBuilder, int offset) {
        if (!PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(offset)}, null, changeQuickRedirect, true, 14552, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            flatBufferBuilder.addOffset(1, offset, 0);
        }
    }

    public static void addThirdField(FlatBufferBuilder flatBufferBuilder, int offset) {
        if (!PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(offset)}, null, changeQuickRedirect, true, 14553, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            flatBufferBuilder.addOffset(2, offset, 0);
        }
    }

    public static void addFourthField(FlatBufferBuilder flatBufferBuilder, int offset) {
        if (!PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(offset)}, null, changeQuickRedirect, true, 14554, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            flatBufferBuilder.addOffset(3, offset, 0);
        }
    }

    /**
     * Closes the object opened by startTable and returns its offset for use in a parent or in
     * finish().
     */
    public static int endTable(FlatBufferBuilder flatBufferBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder}, null, changeQuickRedirect, true, 14555, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return flatBufferBuilder.endTable();
    }
}
