package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyHeaderRecyclerView;
import com.miletix.filesgo.ui.cleaner.CleanerAdBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UninstallAdViewHolder extends ChildViewHolder {

    private final CleanerAdBinder adHelper;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造函数
     * @param context 上下文
     * @param itemView 根视图
     * @param parent 列表视图
     */
    public UninstallAdViewHolder(Context context, View itemView, StickyHeaderRecyclerView parent) {
        super(context, itemView);
        // One ad binder is created per holder and kept while the holder is recycled and rebound.
        this.adHelper = new CleanerAdBinder(parent, itemView);
    }

    @Override // com.zenlenix.ui.views.recyclerview.stickyrecyclerview.ChildViewHolder
    public void bind(BaseGroup group, BaseItem item, int flatPosition, int subPosition) {
        if (PatchProxy.proxy(new Object[]{group, item, Integer.valueOf(flatPosition), Integer.valueOf(subPosition)}, this, changeQuickRedirect, false, 41424, new Class[]{BaseGroup.class, BaseItem.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Assumes the group is an UninstallGroupItem and the item is an AdCacheItem; type 3000
        // rows must be paired with such data, or the casts throw ClassCastException.
        this.adHelper.bindAd((UninstallGroupItem) group, item, ((AdCacheItem) item).adData);
    }
}
