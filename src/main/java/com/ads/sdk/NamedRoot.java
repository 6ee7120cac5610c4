package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root table accessor for a FlatBuffers buffer whose first four bytes hold the offset to the root
 * table.
 */
public final class NamedRoot extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NamedRoot getRootAsNamedRoot(ByteBuffer byteBuffer) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{byteBuffer}, null, changeQuickRedirect, true, 13206, new Class[]{ByteBuffer.class}, NamedRoot.class);
        return proxy.isSupported ? (NamedRoot) proxy.result : getRootAsNamedRoot(byteBuffer, new NamedRoot());
    }

    /**
     * Passing an existing instance avoids one allocation per read when many buffers are decoded.
     */
    public static NamedRoot getRootAsNamedRoot(ByteBuffer byteBuffer, NamedRoot namedRoot) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{byteBuffer, namedRoot}, null, changeQuickRedirect, true, 13207, new Class[]{ByteBuffer.class, NamedRoot.class}, NamedRoot.class);
        if (proxy.isSupported) {
            return (NamedRoot) proxy.result;
        }
        // FlatBuffers data is always little-endian; without this, a buffer left in Java's default
        // big-endian order would read a garbage root offset.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The root offset is relative to the current position, not to zero. For example, position
        // 16 holding the value 12 puts the table at 28.
        return namedRoot.init(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public NamedRoot init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }

    public String getName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13208, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Slot 4 is the first field; zero means the name is absent and null is returned.
        int __offset = __offset(4);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }
}
