package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Immutable pair of goods id and price, both kept as strings and both passed through a not-null
 * parameter check in the constructor.
 */
public final class PayBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String goodsId;
    private final String goodsPrice;

    public PayBean(String goodsId, String goodsPrice) {
        Intrinsics.checkParameterIsNotNull(goodsId, "goodsId");
        Intrinsics.checkParameterIsNotNull(goodsPrice, "goodsPrice");
        this.goodsId = goodsId;
        this.goodsPrice = goodsPrice;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getGoodsPrice() {
        return this.goodsPrice;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 45570, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this != other) {
            // Equal only when both id and price match, so the same id with a different price is a
            // different bean.
            return ((other instanceof PayBean) && Intrinsics.areEqual((Object) this.goodsId, (Object) ((PayBean) other).goodsId) && Intrinsics.areEqual((Object) this.goodsPrice, (Object) ((PayBean) other).goodsPrice));
        }
        return true;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45569, new Class[0], Integer.TYPE);
        // The hash is the id hash times 31 plus the price hash, in wrapping int arithmetic. For
        // example, if both strings hashed to 1, the result would be 1*31+1 = 32.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ((this.goodsId != null ? this.goodsId.hashCode() : 0) * 31) + (this.goodsPrice != null ? this.goodsPrice.hashCode() : 0);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45568, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "PayBean(goodsId=" + this.goodsId + ", goodsPrice=" + this.goodsPrice + ")";
    }
}
