package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries of groups by totalSize, largest first. Equal sizes compare as 0. Example: 500
 * against 200 gives -1, so the 500 entry sorts first.
 */
public final class SizeComparator<T> implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final SizeComparator INSTANCE = new SizeComparator();

    SizeComparator() {
    }

    /**
     * This is the raw entry point used by sorting. An argument that is not a Map.Entry of
     * ListGroupItemForRubbish throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 45351, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxy2.isSupported) {
            return ((Integer) proxy2.result).intValue();
        }
        return compare((Map.Entry<String, ? extends ListGroupItemForRubbish>) ((Map.Entry) o1), (Map.Entry<String, ? extends ListGroupItemForRubbish>) ((Map.Entry) o2));
    }

    // larger groups first
    public final int compare(Map.Entry<String, ? extends ListGroupItemForRubbish> entry, Map.Entry<String, ? extends ListGroupItemForRubbish> entry2) {
        ListGroupItemForRubbish listGroup2;
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{entry, entry2}, this, changeQuickRedirect, false, 45352, new Class[]{Map.Entry.class, Map.Entry.class}, Integer.TYPE);
        if (proxy2.isSupported) {
            return ((Integer) proxy2.result).intValue();
        }
        ListGroupItemForRubbish listGroup1 = (ListGroupItemForRubbish) entry.getValue();
        if (listGroup1.totalSize != (listGroup2 = (ListGroupItemForRubbish) entry2.getValue()).totalSize) {
            return listGroup1.totalSize > listGroup2.totalSize ? -1 : 1;
        }
        return 0;
    }
}
