package com.syvidor.applock.utils;

import com.ads.sdk.LockableApp;
import com.ads.sdk.BatteryAppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

/**
 * The raw Comparator casts both arguments to BatteryAppInfo, so other element types throw
 * ClassCastException.
 */
public class AppItemComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Collator collator = Collator.getInstance();
    private List<String> order;
    private boolean useCustomOrder;

    @Override
    public int compare(Object left, Object right) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 34029, new Class[]{Object.class, Object.class}, Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : compareItems((BatteryAppInfo) left, (BatteryAppInfo) right);
    }

    public AppItemComparator() {
    }

    /**
     * With a custom order, items whose sort key is absent get indexOf -1 and therefore sort before
     * every listed item.
     */
    public AppItemComparator(List<String> list) {
        this.order = list;
        this.useCustomOrder = true;
    }

    // Preferred items first, then by the given order or by label.
    public int compareItems(BatteryAppInfo left, BatteryAppInfo right) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 34028, new Class[]{BatteryAppInfo.class, BatteryAppInfo.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null item, or any item that is not an LockableApp, compares equal to everything. Mixing
        // such items into a sort can therefore break the consistency of the ordering.
        if (left == null || right == null) {
            return 0;
        }
        if ((left instanceof LockableApp) && (right instanceof LockableApp)) {
            LockableApp leftItem = (LockableApp) left;
            LockableApp rightItem = (LockableApp) right;
            if (!leftItem.isPreferred() && rightItem.isPreferred()) {
                return 1;
            }
            if (leftItem.isPreferred() && !rightItem.isPreferred()) {
                return -1;
            }
            // The list is searched linearly for each comparison. A null list passed to this
            // constructor throws here once two non-preferred items are compared.
            if (this.useCustomOrder) {
                return Integer.compare(this.order.indexOf(leftItem.getSortKey()), this.order.indexOf(rightItem.getSortKey()));
            }
            // The default ordering is locale-aware label order from the default-locale Collator.
            return this.collator.compare(leftItem.getLabel(), rightItem.getLabel());
        }
        return 0;
    }
}
