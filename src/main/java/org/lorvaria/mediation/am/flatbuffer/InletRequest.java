package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class InletRequest extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wraps a new InletRequest around the root table of a finished buffer. Each call allocates;
     * use the two-argument overload to reuse an object.
     */
    public static InletRequest getRootAsInletRequest(ByteBuffer _bb) {
        // Robust patch hook. When a patch is installed for this method, its result is returned and
        // the body below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb}, null, changeQuickRedirect, true, 7842, new Class[]{ByteBuffer.class}, InletRequest.class);
        if (result.isSupported) {
            return (InletRequest) result.result;
        }

        return getRootAsInletRequest(_bb, new InletRequest());
    }

    public static InletRequest getRootAsInletRequest(ByteBuffer _bb, InletRequest obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_bb, obj}, null, changeQuickRedirect, true, 7843, new Class[]{ByteBuffer.class, InletRequest.class}, InletRequest.class);
        if (result.isSupported) {
            return (InletRequest) result.result;
        }

        // FlatBuffers data is little-endian. This changes the caller's buffer order as a side
        // effect.
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The buffer begins with an offset to the root table, relative to the current position.
        // For example, position 0 holding 12 puts the table at 12.
        return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }

    public final void __init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
    }

    /**
     * Repoints this object at another table so the same instance can be reused without allocating.
     */
    public final InletRequest __assign(int _i, ByteBuffer _bb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(_i), _bb}, this, changeQuickRedirect, false, 7844, new Class[]{int.class, ByteBuffer.class}, InletRequest.class);
        if (result.isSupported) {
            return (InletRequest) result.result;
        }

        __init(_i, _bb);
        return this;
    }

    public final String data() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7845, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Field slot 0 lives at vtable offset 4. A zero result means the field was never written,
        // so null is returned, not an empty string.
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final ByteBuffer dataAsByteBuffer() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7846, new Class[0], ByteBuffer.class);
        if (result.isSupported) {
            return (ByteBuffer) result.result;
        }

        // Returns the same field's raw UTF-8 bytes without decoding, with an element size of 1
        // byte.
        return __vector_as_bytebuffer(4, 1);
    }

    /**
     * The string for data must already be created in the builder. A string cannot be built while
     * this table is open.
     */
    public static int createInletRequest(FlatBufferBuilder builder,
            int data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, new Integer(data)}, null, changeQuickRedirect, true, 7847, new Class[]{FlatBufferBuilder.class, int.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // One field slot: data.
        builder.startTable(1);
        InletRequest.addData(builder, data);
        return InletRequest.endInletRequest(builder);
    }

    public static void startInletRequest(FlatBufferBuilder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 7848, new Class[]{FlatBufferBuilder.class}, Void.TYPE).isSupported) {
            return;
        }

        builder.startTable(1);
    }

    public static void addData(FlatBufferBuilder builder, int dataOffset) {
        if (PatchProxy.proxy(new Object[]{builder, new Integer(dataOffset)}, null, changeQuickRedirect, true, 7849, new Class[]{FlatBufferBuilder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Slot 0 with default 0, so an offset of 0 is left out of the table.
        builder.addOffset(0, dataOffset, 0);
    }

    public static int endInletRequest(FlatBufferBuilder builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, 7850, new Class[]{FlatBufferBuilder.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Returns the table offset to pass to finishInletRequestBuffer or to a parent table.
        int o = builder.endTable();
        return o;
    }

    public static void finishInletRequestBuffer(FlatBufferBuilder builder, int offset) {
        if (PatchProxy.proxy(new Object[]{builder, new Integer(offset)}, null, changeQuickRedirect, true, 7851, new Class[]{FlatBufferBuilder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Writes the root offset. Only after this can the bytes be read with
        // getRootAsInletRequest.
        builder.finish(offset);
    }
}
