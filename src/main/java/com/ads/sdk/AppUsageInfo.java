package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppUsageInfo implements CountProvider {
    public CharSequence label;

    public String packageName;

    public long installTime;

    public long updateTime;

    public long extraTime;

    public long size;
    public long lastUsedTime;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getCount() {
        // The count is always 100, whatever the fields hold.
        return 100;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41425, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AppUsageInfo info = (AppUsageInfo) obj;
        // Equality uses installTime, updateTime, extraTime, size and packageName only; label and
        // lastUsedTime are ignored, so they can differ between equal objects.
        if (this.installTime != info.installTime || this.updateTime != info.updateTime || this.extraTime != info.extraTime || this.size != info.size) {
            return false;
        }
        if (this.packageName != null) {
            return this.packageName.equals(info.packageName);
        }
        return info.packageName == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41426, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The hash folds the same five fields used by equals, keeping the equals/hashCode
        // contract. Each long is reduced to an int by XOR of its high and low halves, then
        // combined with the 31 multiplier.
        int hash = this.packageName != null ? this.packageName.hashCode() : 0;
        return (31 * ((31 * ((31 * ((31 * hash) + ((int) (this.installTime ^ (this.installTime >>> 32))))) + ((int) (this.updateTime ^ (this.updateTime >>> 32))))) + ((int) (this.extraTime ^ (this.extraTime >>> 32))))) + ((int) (this.size ^ (this.size >>> 32)));
    }
}
