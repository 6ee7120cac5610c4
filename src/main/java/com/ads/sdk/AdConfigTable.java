package com.ads.sdk;

import com.google.flatbuffers.Table;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * FlatBuffers table accessor. Each vtable slot (4, 6, 8...) is one field, and __offset returns 0
 * when the field is absent.
 */
public final class AdConfigTable extends Table {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An absent field reads as false; otherwise any nonzero byte means true.
     */
    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13925, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int offset = __offset(4);
        return (offset == 0 || this.bb.get(offset + this.bb_pos) == 0) ? false : true;
    }

    /**
     * An absent field reads as 0, so a missing field and an explicit 0 look the same.
     */
    public int getOrder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13926, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int offset = __offset(6);
        if (offset != 0) {
            return this.bb.getInt(offset + this.bb_pos);
        }
        return 0;
    }

    /**
     * An absent field also reads as 0, so a missing field and an explicit 0 look the same.
     */
    public int getLimit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13927, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int offset = __offset(8);
        if (offset != 0) {
            return this.bb.getInt(offset + this.bb_pos);
        }
        return 0;
    }

    /**
     * Slot 10. Same boolean rule as isEnabled.
     */
    public boolean isVisible() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13928, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int offset = __offset(10);
        return (offset == 0 || this.bb.get(offset + this.bb_pos) == 0) ? false : true;
    }

    /**
     * Slot 12. Same boolean rule as isEnabled.
     */
    public boolean isLocked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13929, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int offset = __offset(12);
        return (offset == 0 || this.bb.get(offset + this.bb_pos) == 0) ? false : true;
    }

    /**
     * Slot 14. Same boolean rule as isEnabled.
     */
    public boolean isHidden() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13930, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int offset = __offset(14);
        return (offset == 0 || this.bb.get(offset + this.bb_pos) == 0) ? false : true;
    }
}
