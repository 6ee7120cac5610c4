package com.ads.sdk;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.talleren.lib.permission.ui.Permissions;

/**
 * Home card for apps not used for a long time. Clicks go to the bound item's listener.
 */
public class UnusedAppsViewHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private UninstallItem itemData;
    private final boolean enabled = false;

    public UnusedAppsViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(CountProvider cardItem) {
        if (PatchProxy.proxy(new Object[]{cardItem}, this, changeQuickRedirect, false, 42912, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardItem);
        if (cardItem != null && (cardItem instanceof UninstallItem)) {
            this.itemData = (UninstallItem) cardItem;
            // The selected state sets only the top icon and text and returns. Title, subtitle and
            // button keep whatever a previous bind left.
            if (isSelected()) {
                this.topIcon.setImageResource(com.miletix.filesgo.R.drawable.home_mid_wechat);
                this.topText.setText(this.context.getResources().getString(com.miletix.filesgo.R.string.string_unused_apps_more_than_4_weeks));
                return;
            }
            this.titleView.setText(com.miletix.filesgo.R.string.string_unused_apps_more_than_4_weeks);
            this.iconView.setImageDrawable(ResourceUtils.getDrawable2(com.miletix.filesgo.R.drawable.home_list_uninstall));
            this.actionButton.setText(com.miletix.filesgo.R.string.string_view_uninstall_now);
            // The colour is reset on every bind because holders are reused. Only the non-empty
            // case below switches to the highlight colour.
            this.subtitleView.setTextColor(ContextCompat.getColor(this.context, com.dranetix.av.R.color.color_block_gray));
            // Checked before the count. Without usage-stats access, the subtitle shows "未开权限"
            // whatever children holds.
            if (!Permissions.hasPermission(this.context, "android:get_usage_stats")) {
                this.subtitleView.setText("未开权限");
            } else if (this.itemData.children != null && this.itemData.children.size() > 0) {
                this.subtitleView.setTextColor(ContextCompat.getColor(this.context, com.miletix.filesgo.R.color.color_ff533A));
                this.subtitleView.setText(this.context.getString(com.miletix.filesgo.R.string.no_use_app_count, new Object[]{Integer.valueOf(this.itemData.children.size())}));
            } else {
                this.subtitleView.setText("查看长时间未使用应用");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42913, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks do nothing until an UninstallItem with a listener has been bound.
        UninstallItem uninstallItem = this.itemData;
        if (uninstallItem != null && uninstallItem.listener != null) {
            this.itemData.listener.onItemClick(this.itemData);
        }
    }
}
