package com.ads.sdk;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * Adapter with a single view type that lists four privileges with icon, name and description.
 */
public final class PrivilegeV3Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;


    private final ArrayList<PrivilegeItemBeanV3> dataSets = new ArrayList<>();

    public PrivilegeV3Adapter() {
        super();
        setHasStableIds(true);

        // Entry order is display order. The last entry is drawn without a cut line and with extra
        // bottom space.
        dataSets.add(new PrivilegeItemBeanV3(com.miletix.filesgo.R.drawable.icon_wechat_manager, "微信语音导出", "管理语音文件，分享语音MP3"));
        dataSets.add(new PrivilegeItemBeanV3(com.miletix.filesgo.R.drawable.icon_quick_start, "极速启动", "清除启动广告，极速开启应用"));
        dataSets.add(new PrivilegeItemBeanV3(com.miletix.filesgo.R.drawable.icon_disable_ad, "免广告", "去除应用内广告，清理更流畅"));
        dataSets.add(new PrivilegeItemBeanV3(com.miletix.filesgo.R.drawable.icon_speed_up, "全天候加速", "实时手机加速，缓存广告统统清理"));
    }

    public void bindViewHolder(PrivilegeItemViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 45701, new Class[]{PrivilegeItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The last-row flag is recomputed on every bind, so appending entries moves the bottom
        // space to the new last row.
        holder.bind(dataSets.get(position), position == dataSets.size() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 45702, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because createPrivilegeViewHolder only returns PrivilegeItemViewHolder,
        // unless a patch supplies another holder.
        bindViewHolder((PrivilegeItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 45700, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : createPrivilegeViewHolder(parent, viewType);
    }

    public PrivilegeItemViewHolder createPrivilegeViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 45699, new Class[]{ViewGroup.class, Integer.TYPE}, PrivilegeItemViewHolder.class);
        if (proxy.isSupported) {
            return (PrivilegeItemViewHolder) proxy.result;
        }
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // viewType is ignored and every row inflates the same layout. It is not attached here
        // because RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(com.miletix.filesgo.R.layout.item_privilege_item_v3, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        return new PrivilegeItemViewHolder(v);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45703, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : dataSets.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as stable ids because the list is fixed after construction.
        return position;
    }
}
