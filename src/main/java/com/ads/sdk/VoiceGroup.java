package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.ui.listitem.ListGroupItem;

import java.util.List;
import java.util.Set;

/**
 * 多级列表中的语音分组
 */
public class VoiceGroup extends ViewHolderBase implements ListGroupItem {
    /**
     * A group of voice items whose check state is derived from its children.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<VoiceChatItem> items;
    /**
     * Despite its name, this flag is the expanded state returned by isExpanded.
     */
    public boolean selected = false;
    public String title;
    // 101 未选中，102 选中，103 部分选中
    public int state = 101;
    public long timestamp;
    private final int itemType;
    public Set<VoiceChatItem> selectedItems;

    public VoiceGroup(int type) {
        itemType = type;
    }

    @Override
    public boolean isExpanded() {
        return selected;
    }

    @Override
    public void setExpanded(boolean isSelected) {
        selected = isSelected;
    }

    @Override
    public List<VoiceChatItem> getChildren() {
        return items;
    }

    @Override
    public int count() {
        return itemType;
    }

    @Override
    public ListGroupItem getParent() {
        return null;
    }

    /**
     * Derives the group state from its children: none checked is 101, all checked is 102,
     * otherwise 103. An empty or null list also gives 101.
     */
    @Override
    public void refreshSortState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40614, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (items == null || items.isEmpty()) {
            state = 101;
        }
        int total = items != null ? items.size() : 0;
        int checkCount = 0;
        if (items != null) {
            for (VoiceChatItem item : items) {
                if (item.state == 102) {
                    checkCount++;
                }
            }
        }
        if (checkCount == 0) {
            state = 101;
        } else if (checkCount < total) {
            state = 103;
        } else {
            state = 102;
        }
    }

    /**
     * Applies one state to every child and returns the summed byte change from switchState. -1
     * toggles, based on the group's current state. An empty group returns 0 and leaves its state
     * unchanged.
     */
    public long applyStateToAll(int newState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(newState)}, this, changeQuickRedirect, false, 40615, new Class[]{Integer.TYPE}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        long sizeChanged = 0L;
        if (items == null || items.isEmpty()) {
            return sizeChanged;
        }
        if (newState == -1) {
            newState = state == 101 ? 102 : 101;
        }
        for (VoiceChatItem item : items) {
            sizeChanged += item.switchState(newState);
        }
        // The children were just changed, so the group state is derived again from them.
        refreshSortState();
        return sizeChanged;
    }

    /**
     * Collapses the group and unchecks every child; the reset reports no size change.
     */
    public void resetAll(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40616, new Class[]{Context.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (items == null) return;

        selected = false;
        for (VoiceChatItem item : items) {
            item.reset(context);
        }
        refreshSortState();
    }
}
