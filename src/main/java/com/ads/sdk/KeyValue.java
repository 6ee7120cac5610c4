package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;

/**
 * Read-only view over one FlatBuffers table; init must be called before any getter, and the
 * instance can be reused by calling init again with a new position.
 */
public final class KeyValue extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KeyValue init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }

    public String getKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13204, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Vtable slot 4 is field 0 and slot 6 is field 1; a zero offset means the field was never
        // written, so null is returned.
        int __offset = __offset(4);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }

    public String getValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13205, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        int __offset = __offset(6);
        if (__offset != 0) {
            return __string(__offset + this.bb_pos);
        }
        return null;
    }
}
