package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Scan list entry of kind 0 with an icon, a name and a scan state.
 */
public final class ImgScanBean extends ScanItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int icon;
    private String name;
    private int scanState;

    public final int getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }

    public final int getScanState() {
        return this.scanState;
    }

    /**
     * Matching ignores scanState, so a progress change on the same icon and name still counts as
     * the same entry, while equals treats them as different.
     */
    @Override
    public <T> boolean matches(T t) {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 45432, new Class[]{Object.class}, Boolean.TYPE);
        return proxy.isSupported ? (Boolean) proxy.result : (t instanceof ImgScanBean) && ((ImgScanBean) t).icon == this.icon && Intrinsics.areEqual((Object) ((ImgScanBean) t).name, (Object) this.name);
    }

    public ImgScanBean(int iconRes, String label, int state) {
        super(0);
        this.icon = iconRes;
        this.name = label;
        this.scanState = state;
    }

    /**
     * Bit 1, 2 and 4 of the mask mark icon, name and scanState as omitted; omitted values fall
     * back to 0, null and 0.
     */
    public ImgScanBean(int iconRes, String label, int state, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : iconRes, (mask & 2) != 0 ? (String) null : label, (mask & 4) != 0 ? 0 : state);
    }

    public ImgScanBean() {
        // Mask 7 omits all three, giving icon 0, null name, state 0.
        this(0, null, 0, 7, null);
    }

    /**
     * Same mask scheme as the defaults constructor, but omitted fields keep the source bean's
     * values, e.g. mask 4 copies icon and name and takes scanState from the source.
     */
    public static ImgScanBean copy$default(ImgScanBean source, int iconRes, String label, int state, int mask, Object obj) {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[]{source, Integer.valueOf(iconRes), label, Integer.valueOf(state), Integer.valueOf(mask), obj}, null, changeQuickRedirect, true, 45434, new Class[]{ImgScanBean.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Object.class}, ImgScanBean.class);
        if (proxy.isSupported) {
            return (ImgScanBean) proxy.result;
        }
        return source.copy((mask & 1) != 0 ? source.icon : iconRes, (mask & 2) != 0 ? source.name : label, (mask & 4) != 0 ? source.scanState : state);
    }

    public final ImgScanBean copy(int iconRes, String label, int state) {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(iconRes), label, Integer.valueOf(state)}, this, changeQuickRedirect, false, 45433, new Class[]{Integer.TYPE, String.class, Integer.TYPE}, ImgScanBean.class);
        return proxy.isSupported ? (ImgScanBean) proxy.result : new ImgScanBean(iconRes, label, state);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45435, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "ImgScanBean(icon=" + this.icon + ", name=" + this.name + ", scanState=" + this.scanState + ')';
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45436, new Class[0], Integer.TYPE);
        // Includes scanState, unlike matches.
        return proxy.isSupported ? (Integer) proxy.result : (((this.icon * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31) + this.scanState;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy;
        proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 45437, new Class[]{Object.class}, Boolean.TYPE);
        return proxy.isSupported ? (Boolean) proxy.result : this == obj || ((obj instanceof ImgScanBean) && this.icon == ((ImgScanBean) obj).icon && Intrinsics.areEqual((Object) this.name, (Object) ((ImgScanBean) obj).name) && this.scanState == ((ImgScanBean) obj).scanState);
    }
}
