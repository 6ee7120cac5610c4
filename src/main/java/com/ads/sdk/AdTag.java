package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;

/**
 * Read-only FlatBuffers table view; each getter reads a vtable slot and returns a default when the
 * field is absent.
 */
public final class AdTag extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Repositions this view onto another table in the buffer without copying, so one instance can
     * be reused.
     */
    public AdTag init(int arg2, ByteBuffer arg3) {
        __reset(arg2, arg3);
        return this;
    }

    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, AdTag.changeQuickRedirect, false, 8977,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Slot 4 is the first field; __offset returns 0 when the writer omitted it, giving null
        // here.
        int pos = this.__offset(4);
        if (pos != 0) {
            return __string(bb_pos + pos);
        } else {
            return null;
        }
    }

    public String getValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, AdTag.changeQuickRedirect, false, 8978,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        int pos = this.__offset(6);
        if (pos != 0) {
            return __string(bb_pos + pos);
        } else {
            return null;
        }
    }

    public String getSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, AdTag.changeQuickRedirect, false, 8979,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        int pos = this.__offset(8);
        if (pos != 0) {
            return __string(bb_pos + pos);
        } else {
            return null;
        }


    }

    public String getTag(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this,
                AdTag.changeQuickRedirect, false, 8980, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        int pos = this.__offset(10);
        if (pos != 0) {
            // Each vector entry is a 4-byte reference to a string, so entry i sits at vector start
            // plus i*4; index is not range-checked.
            return __string(__vector(pos) + index * 4);
        } else {
            return null;
        }

    }

    public int getTagCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, AdTag.changeQuickRedirect, false, 8981,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Reads the same slot 10 as getTag, so the count and the entries stay in step.
        int pos = this.__offset(10);
        if (pos != 0) {
            return this.__vector_len(pos);
        } else {
            return 0;
        }

    }

    public long getTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, AdTag.changeQuickRedirect, false, 8982,
                new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }

        int pos = this.__offset(12);
        if (pos != 0) {
            // Absent time reads as 0, which callers cannot tell apart from an explicit zero.
            return this.bb.getLong(pos + this.bb_pos);
        } else {
            return 0;
        }
    }

    public byte getFlags() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, AdTag.changeQuickRedirect, false, 8983,
                new Class[0], byte.class);
        if (result.isSupported) {
            return ((Byte) result.result).byteValue();
        }

        int pos = this.__offset(14);
        return pos != 0 ? this.bb.get(pos + this.bb_pos) : 0;
    }

}
