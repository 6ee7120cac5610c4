package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class InletResponse extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps a new InletResponse around the root table of a finished buffer. Each call allocates;
     * use the two-argument overload to reuse an object.
     */
    public static InletResponse getRootAsInletResponse(ByteBuffer _bb) {
        // Robust patch hook. When a patch is installed for this method, its result is returned and
        // the body below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb}, null, changeQuickRedirect, true, 7948, new Class[]{ByteBuffer.class}, InletResponse.class);
        if (result.isSupported) {
            return (InletResponse) result.result;
        }

        return getRootAsInletResponse(_bb, new InletResponse());
    }

    public static InletResponse getRootAsInletResponse(ByteBuffer _bb, InletResponse obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb, obj}, null, changeQuickRedirect, true, 7949, new Class[]{ByteBuffer.class, InletResponse.class}, InletResponse.class);
        if (result.isSupported) {
            return (InletResponse) result.result;
        }

        // FlatBuffers data is little-endian. This changes the caller's buffer order as a side
        // effect.
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The first int is the root table offset, relative to the current position. For example,
        // position 8 holding 16 puts the table at 24.
        return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }

    public final void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    /**
     * Repoints this object at another table so the same instance can be reused without allocating.
     */
    public final InletResponse __assign(int _i, ByteBuffer _bb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(_i), _bb}, this, changeQuickRedirect, false, 7950, new Class[]{int.class, ByteBuffer.class}, InletResponse.class);
        if (result.isSupported) {
            return (InletResponse) result.result;
        }

        __init(_i, _bb);
        return this;
    }

    public final String resultData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7951, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Slot 0 is at vtable offset 4. A zero result means resultData was never written, so null
        // is returned.
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final ByteBuffer resultDataAsByteBuffer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7952, new Class[0], ByteBuffer.class);
        if (result.isSupported) {
            return (ByteBuffer) result.result;
        }

        // Returns the raw UTF-8 bytes of resultData without decoding them.
        return __vector_as_bytebuffer(4, 1);
    }

    /**
     * The string for resultData must already be created in the builder before this table is
     * opened.
     */
    public static int createInletResponse(FlatBufferBuilder builder,
            int resultData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, new Integer(resultData)}, null, changeQuickRedirect, true, 7953, new Class[]{FlatBufferBuilder.class, int.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // One field slot: resultData.
        builder.startTable(1);
        InletResponse.addResultData(builder, resultData);
        return InletResponse.endInletResponse(builder);
    }

    public static void startInletResponse(FlatBufferBuilder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 7954, new Class[]{FlatBufferBuilder.class}, Void.TYPE).isSupported) {
            return;
        }

        builder.startTable(1);
    }

    public static void addResultData(FlatBufferBuilder builder, int resultDataOffset) {
        if (PatchProxy.proxy(new Object[]{builder, new Integer(resultDataOffset)}, null, changeQuickRedirect, true, 7955, new Class[]{FlatBufferBuilder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Slot 0 with default 0, so an offset of 0 is omitted.
        builder.addOffset(0, resultDataOffset, 0);
    }

    public static int endInletResponse(FlatBufferBuilder builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 7956, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Returns the table offset to pass to finishInletResponseBuffer.
        int o = builder.endTable();
        return o;
    }

    public static void finishInletResponseBuffer(FlatBufferBuilder builder, int offset) {
        if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 7957, new Class[]{FlatBufferBuilder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Writes the root offset. Only after this can the bytes be read with
        // getRootAsInletResponse.
        builder.finish(offset);
    }
}
