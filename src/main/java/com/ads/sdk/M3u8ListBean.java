package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Wraps one piece list; the list is stored as passed, so later changes by the caller show through.
 */
public final class M3u8ListBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<M3u8Piece> getPieceList() {
        return this.pieceList;
    }

    private final List<M3u8Piece> pieceList;

    public M3u8ListBean(List<M3u8Piece> pieceList) {
        // A null list is rejected here, so the null branches in hashCode and equals never see
        // null.
        Intrinsics.checkNotNull(pieceList, "pieceList");
        this.pieceList = pieceList;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9751, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "M3U8ListBean(pieceList=" + this.pieceList + ")";
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9752, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<M3u8Piece> list = this.pieceList;
        // Delegates to List.hashCode, so two beans with equal lists hash the same, consistent with
        // equals.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 9753, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this != other) {
            if (other instanceof M3u8ListBean) {
                M3u8ListBean M3U8ListBean = (M3u8ListBean) other;
                // Equality is list equality; M3u8Piece does not override equals, so pieces compare
                // by identity.
                if (Intrinsics.areEqual((Object) this.pieceList, (Object) M3U8ListBean.pieceList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
