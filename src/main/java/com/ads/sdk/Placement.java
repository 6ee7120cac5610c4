package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Placement
 * 瀑布流组Group的集合
 */
public class Placement {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * adGroups
     * Waterfall集合
     */
    private List<List<Waterfall>> adGroups;
    public AdException addToGroup;

    private String requestId;
    private String tag;
    private long cacheTime;
    private String slotId;
    private long validDuration;
    private boolean ready;

    public Placement(String slotId) {
        this.slotId = slotId;
    }

    /**
     * 增加层级
     * waterfalls list可以有多个
     * position第几个
     */
    public void addToGroup(List<Waterfall> waterfalls, int position) {
        // Every patchable method asks PatchProxy first; when a hot patch claims this method id,
        // the patch runs instead and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{waterfalls, new Integer(position)}, this, changeQuickRedirect, false, 8425, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (waterfalls == null) {
            return;
        }
        if (adGroups == null) {
            adGroups = new ArrayList();
        }
        // Position is 1-based. A position past the current size appends a new group, so positions
        // 1, 2, 3 in order each open their own group; a gap such as 5 on a 2-group list just
        // appends as the third group.
        if (adGroups.isEmpty() || adGroups.size() < position) {
            adGroups.add(waterfalls);
            return;
        }
        // Position 0 on a non-empty list reads index -1 and throws IndexOutOfBoundsException.
        List<Waterfall> list = adGroups.get(position - 1);
        // A null or empty existing group is not filled, so the waterfalls passed in are dropped in
        // that case.
        if (list != null && !list.isEmpty()) {
            list.addAll(waterfalls);
        }
    }

    public void addAllGroups(List<List<Waterfall>> newAdGroups) {
        if (PatchProxy.proxy(new Object[]{newAdGroups}, this, changeQuickRedirect, false, 8426, new Class[]{List.class}, Void.TYPE).isSupported || newAdGroups == null) {
            return;
        }
        if (adGroups == null) {
            adGroups = new ArrayList();
        }
        adGroups.addAll(newAdGroups);
    }

    public List<List<Waterfall>> getAdGroups() {
        return adGroups;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getValidDuration() {
        return this.validDuration;
    }

    public void setValidDuration(long validDuration) {
        if (!PatchProxy.proxy(new Object[]{new Long(validDuration)}, this, changeQuickRedirect, false, 8427, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            // Zero or negative durations fall back to the cached config default, so validDuration
            // is only non-positive before this setter runs.
            if (validDuration <= 0) {
                this.validDuration = CacheConfig.getInstance(AppContext.getAppContext()).getWaterfallExpireMillis();
            } else {
                this.validDuration = validDuration;
            }
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isValid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8428, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        long cacheTime = this.cacheTime;
        // Valid while now is before cacheTime plus validDuration; e.g. cacheTime 1000, duration
        // 500 gives valid until 1499. A cacheTime in the future also counts as valid.
        if (currentTimeMillis < cacheTime || currentTimeMillis < cacheTime + this.validDuration) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8429, new Class[0], String.class);
        // Unless patched, this gives the default Object identity string, not the placement fields.
        return proxy.isSupported ? (String) proxy.result : super.toString();
    }
}
