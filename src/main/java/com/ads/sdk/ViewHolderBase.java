package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Base ExpandableGroup with a depth and an expanded flag that starts false.
 */
public abstract class ViewHolderBase extends BaseGroup implements ExpandableGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int depth;
    public boolean expanded = false;

    public int getDepth() {
        return this.depth;
    }

    public void setDepth(int depth2) {
        this.depth = depth2;
    }

    public int getChildCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11842, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Null children count as zero, so a group without a list reports no children.
        List children = getChildren();
        if (children != null) {
            return children.size();
        }
        return 0;
    }
}
