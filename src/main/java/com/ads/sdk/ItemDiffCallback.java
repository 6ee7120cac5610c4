package com.ads.sdk;

import androidx.recyclerview.widget.DiffUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

/**
 * DiffUtil callback over two ScanItem lists. The lists are held as given, so they must not change
 * while the diff runs.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final List<ScanItem> oldItems;
    private final List<ScanItem> newItems;

    public ItemDiffCallback(List<? extends ScanItem> oldList, List<? extends ScanItem> newList) {
        // The lists are only read, so viewing them as List<ScanItem> never inserts an element of
        // another type.
        this.oldItems = (List<ScanItem>) oldList;
        this.newItems = (List<ScanItem>) newList;
    }

    @Override
    public int getOldListSize() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45377, new Class[0], Integer.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Integer)localPatchProxyResult.result;
        }
        return this.oldItems.size();
    }

    @Override
    public int getNewListSize() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45378, new Class[0], Integer.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Integer)localPatchProxyResult.result;
        }
        return this.newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition) }, this, changeQuickRedirect, false, 45379, new Class[] { Integer.TYPE, Integer.TYPE }, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Boolean)localPatchProxyResult.result;
        }
        ScanItem oldItem = this.oldItems.get(oldItemPosition);
        ScanItem newItem = this.newItems.get(newItemPosition);
        // Identity comes from matches on the new item, and content equality from equals below.
        return newItem.matches(oldItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition) }, this, changeQuickRedirect, false, 45380, new Class[] { Integer.TYPE, Integer.TYPE }, Boolean.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Boolean)localPatchProxyResult.result;
        }
        ScanItem oldItem = this.oldItems.get(oldItemPosition);
        ScanItem newItem = this.newItems.get(newItemPosition);
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(oldItemPosition), Integer.valueOf(newItemPosition) }, this, changeQuickRedirect, false, 45381, new Class[] { Integer.TYPE, Integer.TYPE }, Object.class);
        if (localPatchProxyResult.isSupported) {
            return localPatchProxyResult.result;
        }
        ScanItem newItem = this.newItems.get(newItemPosition);
        // A changed ImgScanBean carries only its scan state as the payload, which allows a partial
        // rebind. Other types get the default null payload, which means a full rebind.
        if ((newItem instanceof ImgScanBean)) {
            return ((ImgScanBean)newItem).getScanState();
        }
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
