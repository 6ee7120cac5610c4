package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Immutable value for one V3 row: icon resource, name and description.
 */
public final class PrivilegeItemBeanV3 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int iconRes;
    private final String privilegeName;
    private final String privilegeDesc;

    public PrivilegeItemBeanV3(int iconRes, String privilegeName, String privilegeDesc) {
        this.iconRes = iconRes;
        this.privilegeName = privilegeName;
        this.privilegeDesc = privilegeDesc;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final String getPrivilegeName() {
        return privilegeName;
    }

    public final String getPrivilegeDesc() {
        return privilegeDesc;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 45692, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this != other) {
            // Two beans are equal only when icon, name and description all match.
            return ((other instanceof PrivilegeItemBeanV3) && this.iconRes == ((PrivilegeItemBeanV3) other).iconRes && Intrinsics.areEqual(this.privilegeName, ((PrivilegeItemBeanV3) other).privilegeName) && Intrinsics.areEqual(this.privilegeDesc, ((PrivilegeItemBeanV3) other).privilegeDesc));
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45691, new Class[0], Integer.TYPE);
        // Combines the three fields with the multiplier 31, and a null string adds 0. For example,
        // iconRes 2 with both strings null gives (2*31+0)*31+0 = 1922. Int overflow simply wraps.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (((this.iconRes * 31) + (this.privilegeName != null ? this.privilegeName.hashCode() : 0)) * 31) + (this.privilegeDesc != null ? this.privilegeDesc.hashCode() : 0);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45690, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "PayFragmentItemBeanV3(icon=" + this.iconRes + ", privilegeName=" + this.privilegeName + ", privilegeDesc=" + this.privilegeDesc + ")";
    }
}
