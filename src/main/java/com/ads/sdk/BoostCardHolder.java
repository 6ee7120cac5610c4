package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Memory boost card. The state field is -1 before any bind, 1 when memory can still be boosted,
 * and 2 when the card is shown as already optimized.
 */
public class BoostCardHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BoostCardData boostItem;
    private long memoryAvailable;
    private long memoryTotal;
    private int state = -1;

    public BoostCardHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bind(CountProvider provider) {
        if (PatchProxy.proxy(new Object[]{provider}, this, changeQuickRedirect, false, 42819, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(provider);
        if (provider == null || !(provider instanceof BoostCardData)) {
            return;
        }
        this.boostItem = (BoostCardData) provider;
        if (isSelected()) {
            bindTopItem(com.miletix.filesgo.R.drawable.home_mid_boost, com.miletix.filesgo.R.string.junk_memory);
            return;
        }
        bindTitleIcon(com.miletix.filesgo.R.string.boost_now, com.miletix.filesgo.R.string.junk_memory, com.miletix.filesgo.R.drawable.home_list_boost);
        boolean z = false;
        // A missing timestamp defaults to 0, which falls outside the 10-minute window and so never
        // counts as a recent boost.
        long j = SpStore.getLong(this.context.getApplicationContext(), "already_booster_time", 0L);
        Context context = this.context;
        // A pending notification boost result counts only on devices where process clearing is
        // unsupported.
        if (context != null && !com.miletix.filesgo.ui.ui.ProcessClearController.isProcessClearSupported(context) && !TextUtils.isEmpty(NotificationBoostActivity.boostResultText)) {
            z = true;
        }
        // Shown as optimized when boosted within the last 10 minutes or a notification boost result is pending
        if (System.currentTimeMillis() - j <= 600000) {
            this.state = 2;
        } else if (z) {
            this.state = 2;
        } else {
            this.memoryTotal = com.miletix.filesgo.taskmanager.MemoryInfo.getTotalMemory();
            this.memoryAvailable = com.miletix.filesgo.taskmanager.MemoryInfo.getAvailableMemory();
            this.state = 1;
        }
        // Must run after state is set. With state -1 neither branch applies and the views are left
        // unchanged.
        refreshRedDot();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42820, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        BoostCardData boostCardData = this.boostItem;
        if (boostCardData != null && boostCardData.listener != null) {
            this.boostItem.listener.onItemClick(this.boostItem);
        }
    }

    private void refreshRedDot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = this.state;
        if (i == 1) {
            this.actionButton.setVisibility(View.VISIBLE);
            // Clearing the shared result text means a later bind will not treat the card as
            // optimized because of a stale notification result.
            NotificationBoostActivity.boostResultText = "";
            this.subtitleView.setText(com.miletix.filesgo.R.string.home_item_booster_size_un_used_tip);
        } else if (i == 2) {
            String string = this.context.getString(com.miletix.filesgo.R.string.string_optimized);
            this.subtitleView.setText(string);
            this.actionButton.setVisibility(View.GONE);
        }
    }
}
