package com.albeno.wifi.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.IndexValue;
import com.ads.sdk.WifiScanItemHolder;
import com.albeno.wifi.ui.ViewHolderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a list of items, by position, to the existing children of a LinearLayout.
 */
public class ScanItemBinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LinearLayout container;
    private List<IndexValue> items;
    private final List<RecyclerView.ViewHolder> holders = new ArrayList<>();

    private boolean holdersCreated;

    public ScanItemBinder(LinearLayout container) {
        this.container = container;
    }

    /**
     * Holder i wraps container child i, so the container needs at least items.size() children.
     */
    private void createHolders(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33163, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < items.size(); ++i) {
            //根据索引和数值
            IndexValue indexValue = items.get(i);
            //创建holder
            final RecyclerView.ViewHolder holder = ViewHolderFactory.createViewHolder(context, container.getChildAt(i), indexValue.value);
            holders.add(holder);
        }
    }

    public void setItems(List<IndexValue> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 33164, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items = items;
        // Holders are built once, from the first list. That list must be non-null, and later lists
        // must not be longer, or holders.get goes out of range.
        if (!holdersCreated) {
            holdersCreated = true;
            createHolders(container.getContext());
        }

        refreshHolders();
    }

    public void refreshHolders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); ++i) {
            final IndexValue indexValue = items.get(i);
            // The cast assumes the factory always returns WifiScanItemHolder.
            final WifiScanItemHolder holder = (WifiScanItemHolder) holders.get(i);
            holder.bind(indexValue);
        }
    }

    /**
     * Walks from the last item backwards and applies at most one state change per call. extra 2
     * shows a warning, 3 shows a tick, and any other value is skipped. securityType records what
     * is already shown, so repeated calls reveal changes one at a time. Example: extras [3, 3, 2],
     * none shown yet, give a warning on item 2, then a tick on 1, then a tick on 0.
     */
    public void highlightStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; --i) {
            final IndexValue indexValue = items.get(i);
            final WifiScanItemHolder holder = (WifiScanItemHolder) holders.get(i);
            switch (indexValue.extra) {
                case 2: {
                    if (holder.securityType != indexValue.extra) {
                        holder.securityType = indexValue.extra;
                        holder.setProgressVisible(false);
                        holder.setTickVisible(false);
                        holder.setWarningVisible(true);
                        return;
                    }
                    break;
                }
                case 3: {
                    if (holder.securityType != indexValue.extra) {
                        holder.securityType = indexValue.extra;
                        //设置绿色的tick
                        holder.setProgressVisible(false);
                        holder.setTickVisible(true);
                        holder.setWarningVisible(false);
                        return;
                    }
                    break;
                }
            }
        }
    }

    public WifiScanItemHolder getHolder(IndexValue indexValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{indexValue}, this, changeQuickRedirect, false, 33167, new Class[]{IndexValue.class}, WifiScanItemHolder.class);
        if (result.isSupported) {
            return (WifiScanItemHolder) result.result;
        }
        // Looks the item up with equals and uses the first match. An item not in the list gives
        // -1, and holders.get throws.
        return (WifiScanItemHolder) holders.get(items.indexOf(indexValue));
    }
}
