package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Immutable pair of ad position id and strategy; equality and hash cover both fields.
 */
public final class RewardAdBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String pos;

    private final String strategy;

    public final String getPos() {
        return this.pos;
    }

    public final String getStrategy() {
        return this.strategy;
    }

    /**
     * Both arguments are null-checked, so constructed beans never hold null fields.
     */
    public RewardAdBean(String pos, String strategy) {
        Intrinsics.checkNotNullParameter(pos, "pos");
        Intrinsics.checkNotNullParameter(strategy, "strategy");
        this.pos = pos;
        this.strategy = strategy;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 45541, new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this != obj) {
            if (obj instanceof RewardAdBean) {
                RewardAdBean other = (RewardAdBean) obj;
                if (Intrinsics.areEqual(this.pos, other.pos) && Intrinsics.areEqual(this.strategy, other.strategy)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45540, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        String pos = this.pos;
        int strategyHash = 0;
        // Standard 31-multiplier combine, e.g. pos hash 2 and strategy hash 5 give 2*31+5 = 67.
        int hashCode = (pos != null ? pos.hashCode() : 0) * 31;
        String strategy = this.strategy;
        if (strategy != null) {
            strategyHash = strategy.hashCode();
        }
        return hashCode + strategyHash;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45539, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "RewardAdBean(pos=" + this.pos + ", strategy=" + this.strategy + ")";
    }
}
