package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Immutable row of the V2 list. type selects layout and background: 0 for the title, 1 for a
 * middle row, 2 for the bottom row.
 */
public final class PrivilegeItemBeanV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int type;
    private final String privilegeName;

    public PrivilegeItemBeanV2(int type, String privilegeName) {
        this.type = type;
        this.privilegeName = privilegeName;
    }

    public final int getType() {
        return this.type;
    }

    public final String getPrivilegeName() {
        return this.privilegeName;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 45697, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this != other) {
            // Equal only when both type and name match.
            return ((other instanceof PrivilegeItemBeanV2) && this.type == ((PrivilegeItemBeanV2) other).type && Intrinsics.areEqual(this.privilegeName, ((PrivilegeItemBeanV2) other).privilegeName));
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45696, new Class[0], Integer.TYPE);
        // For example, type 1 with a null name hashes to 1*31+0 = 31. A non-null name adds its
        // String hash, and int overflow wraps.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (this.type * 31) + (this.privilegeName != null ? this.privilegeName.hashCode() : 0);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45695, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "ayFragmentItemBeanV2(type=" + this.type + ", privilegeName=" + this.privilegeName + ")";
    }
}
