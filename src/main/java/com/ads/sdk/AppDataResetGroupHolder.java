package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Group header for the uninstall list. It shows the summed size of the group's apps in the title
 * and their count in the description. Clicks are forwarded to the listener held by the bound
 * group.
 */
public class AppDataResetGroupHolder extends GroupViewHolder implements View.OnClickListener {
    public interface UninstallGroupListener {
        void onGroupClick(AppDataResetGroupHolder holder, UninstallGroup item);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private TextView descView;
    private TextView titleView;
    private ImageView iconView;
    private RelativeLayout rootView;
    private UninstallGroup item;

    /**
     * A null view leaves every view field null. bindData and onClick would then fail on descView,
     * iconView or the root id check, so only the size display guards against it.
     */
    public AppDataResetGroupHolder(Context context, View view) {
        super(context, view);
        this.context = context;
        if (view != null) {
            titleView = (TextView) view.findViewById(com.miletix.filesgo.R.id.item_layout_uninstall_group_tv);
            descView = (TextView) view.findViewById(com.miletix.filesgo.R.id.item_layout_uninstall_group_des);
            iconView = (ImageView) view.findViewById(com.miletix.filesgo.R.id.item_layout_uninstall_group_iv);
            iconView.setVisibility(View.GONE);
            rootView = (RelativeLayout) view.findViewById(com.miletix.filesgo.R.id.item_layout_uninstall_root);
            rootView.setOnClickListener(this);
        }

    }

    @Override
    public void bind(BaseGroup bean, int groupPosition) {
        // Every PatchProxy check here runs first; when a patch reports it is supported, the
        // patched code replaces the whole method body.
        if (PatchProxy.proxy(new Object[]{bean, new Integer(groupPosition)}, this, changeQuickRedirect, false, 41239, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Beans of any other group type are ignored and the previous item stays bound, so clicks
        // still go to that earlier group.
        if (bean == null || !(bean instanceof UninstallGroup)) {
            return;
        }
        item = (UninstallGroup)bean;
        showSize(item);
        showCount(item);
        // The icon is hidden again on every bind because recycled holders may have had it shown
        // elsewhere.
        iconView.setVisibility(View.GONE);
    }

    private void showCount(UninstallGroup item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41240, new Class[]{UninstallGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // The count comes from getItems().size(), so empty groups read as "0" followed by the
        // localized suffix.
        descView.setText(item.getItems().size() + " " + context.getString(com.miletix.filesgo.R.string.string_app_pro));
    }

    private void showSize(UninstallGroup item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41241, new Class[]{UninstallGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        if (titleView == null || item == null) {
            return;
        }
        // Sizes are summed as long. A child whose stats were never loaded can carry -1 from the
        // scanner and lowers the sum.
        long size =  0;
        for (ResetChildItem childItem : item.getItems()) {
            size = size + childItem.info.totalSize;
        }
        // A zero total hides the title instead of showing a zero byte size.
        if(size == 0) {
            titleView.setVisibility(View.GONE);
        }else{
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(StorageUtils.formatBytes(size));
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41242, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the root layout is registered in the constructor, so this id check filters out
        // nothing else today.
        if (v.getId() == com.miletix.filesgo.R.id.item_layout_uninstall_root) {
            if(item != null && item.listener != null) {
                item.listener.onGroupClick(this, item);
            }
        }
    }

}
