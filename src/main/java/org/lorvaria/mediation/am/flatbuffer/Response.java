package org.lorvaria.mediation.am.flatbuffer;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root table of the ad server's answer: slot 0 holds the InletResponse table whose resultData is
 * the JSON string. FlatBufferReflector finds the root through getRootAsResponse(ByteBuffer, Response).
 */
public final class Response extends Table {

    public static Response getRootAsResponse(ByteBuffer _bb) {
        return getRootAsResponse(_bb, new Response());
    }

    public static Response getRootAsResponse(ByteBuffer _bb, Response obj) {
        // FlatBuffers data is little-endian; the first int is the root table offset from the position.
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb);
    }

    public final Response __assign(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }

    public final InletResponse data() {
        return data(new InletResponse());
    }

    /** Null when the server wrote no data table. */
    public final InletResponse data(InletResponse obj) {
        int o = __offset(4);
        return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null;
    }
}
