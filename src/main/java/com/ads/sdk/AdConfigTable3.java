package com.ads.sdk;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * FlatBuffers writer for a table with four offset fields in slots 0 to 3. Only build helpers are
 * defined here.
 */
public final class AdConfigTable3 extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int createTable(FlatBufferBuilder flatBufferBuilder, int firstOffset, int secondOffset, int thirdOffset, int fourthOffset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(firstOffset), new Integer(secondOffset), new Integer(thirdOffset), new Integer(fourthOffset)}, null, changeQuickRedirect, true, 14645, new Class[]{FlatBufferBuilder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // startObject(4) reserves four vtable slots. Fields are added last to first, which affects
        // only the byte layout, not which slot each field lands in.
        flatBufferBuilder.startTable(4);
        addFourthField(flatBufferBuilder, fourthOffset);
        addThirdField(flatBufferBuilder, thirdOffset);
        addSecondField(flatBufferBuilder, secondOffset);
        addFirstField(flatBufferBuilder, firstOffset);
        return endTable(flatBufferBuilder);
    }

    public static void addFirstField(FlatBufferBuilder flatBufferBuilder, int offset) {
        if (!PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(offset)}, null, changeQuickRedirect, true, 14647, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // With default 0, an offset of 0 is not written and the field reads back as absent.
            flatBufferBuilder.addOffset(0, offset, 0);
        }
    }

    public static void addSecondField(FlatBufferBuilder flatBufferBuilder, int offset) {
        if (!PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(offset)}, null, changeQuickRedirect, true, 14648, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            flatBufferBuilder.addOffset(1, offset, 0);
        }
    }

    public static void addThirdField(FlatBufferBuilder flatBufferBuilder, int offset) {
        if (!PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(offset)}, null, changeQuickRedirect, true, 14649, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            flatBufferBuilder.addOffset(2, offset, 0);
        }
    }

    public static void addFourthField(FlatBufferBuilder flatBufferBuilder, int offset) {
        if (!PatchProxy.proxy(new Object[]{flatBufferBuilder, new Integer(offset)}, null, changeQuickRedirect, true, 14650, new Class[]{FlatBufferBuilder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            flatBufferBuilder.addOffset(3, offset, 0);
        }
    }

    /**
     * Needs a matching open startObject on this builder. Returns the table offset for a parent
     * table or finish().
     */
    public static int endTable(FlatBufferBuilder flatBufferBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flatBufferBuilder}, null, changeQuickRedirect, true, 14651, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return flatBufferBuilder.endTable();
    }
}
