package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.List;

/**
 * Group header of the uninstall list: shows the summed size of its children, a child count and a
 * tri-state checkbox.
 */
public class UninstallGroupHolder extends GroupViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout rootLayout;
    private ImageView checkView;
    private TextView titleView;
    private TextView countView;
    private final Context context;
    private ListGroupItemForRubbish item;
    private final UninstallGroupListener listener;

    public interface UninstallGroupListener {
        void onRootClick(UninstallGroupHolder holder, ListGroupItemForRubbish item);

        void onCheckClick(UninstallGroupHolder holder, ListGroupItemForRubbish item);
    }

    /**
     * Both checkView and rootLayout must exist in the layout; a missing id would fail here on
     * setOnClickListener.
     */
    public UninstallGroupHolder(Context context, View itemView, UninstallGroupListener listener) {
        super(context, itemView);
        this.context = context;
        this.listener = listener;
        if (itemView != null) {
            this.titleView = itemView.findViewById(R.id.item_layout_uninstall_group_tv);
            this.countView = itemView.findViewById(R.id.item_layout_uninstall_group_des);
            this.checkView = itemView.findViewById(R.id.item_layout_uninstall_group_iv);
            this.checkView.setOnClickListener(this);
            this.rootLayout = itemView.findViewById(R.id.item_layout_uninstall_root);
            this.rootLayout.setOnClickListener(this);
        }
    }

    /**
     * The group item arrives in the groupViewHolder parameter and must be a
     * ListGroupItemForRubbish, otherwise nothing is bound.
     */
    @Override
    public void bind(BaseGroup groupViewHolder, int index) {
        if (PatchProxy.proxy(new Object[]{groupViewHolder, new Integer(index)}, this, changeQuickRedirect, false, 41210, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE).isSupported || groupViewHolder == null || !(groupViewHolder instanceof ListGroupItemForRubbish)) {
            return;
        }
        this.item = (ListGroupItemForRubbish) groupViewHolder;
        // Size runs before the checkbox image because it may hide checkView when the total is
        // zero.
        updateTotalSize(this.item);
        updateCount(this.item);
        // 102 shows checked, 101 unchecked, 103 partial; any other value keeps the previous image.
        switch (this.item.sortState) {
            case 102:
                this.checkView.setImageResource(R.drawable.checkbox_checked);
                return;
            case 101:
                this.checkView.setImageResource(R.drawable.checkbox_unchecked);
                return;
            case 103:
                this.checkView.setImageResource(R.drawable.checkbox_partialchecked);
                return;
            default:
                return;
        }
    }

    private void updateCount(ListGroupItemForRubbish item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41211, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        // When enabled, one child is left out of the count: five children show "4".
        if (item.enabled) {
            this.countView.setText((item.getChildren().size() - 1) + " " + this.context.getResources().getString(R.string.no_use_apk_count));
        } else {
            this.countView.setText(item.getChildren().size() + " " + this.context.getResources().getString(R.string.no_use_apk_count));
        }
    }

    /**
     * Sums child sizes as a long, e.g. 1,500 + 2,500 bytes gives 4,000 formatted by StorageUtils;
     * an empty group totals 0.
     */
    private void updateTotalSize(ListGroupItemForRubbish item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 41212, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.titleView != null && item != null) {
            long totalSize = 0;
            for (JunkItem it : (List<JunkItem>) item.getChildren()) {
                totalSize += it.size;
            }
            this.titleView.setText(StorageUtils.formatBytes(totalSize));
            // With nothing to free, the checkbox is hidden so the empty group cannot be selected.
            if (totalSize == 0) {
                this.checkView.setVisibility(View.GONE);
            } else {
                this.checkView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41213, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.item_layout_uninstall_group_iv && this.item != null && this.listener != null) {
            this.listener.onCheckClick(this, this.item);
        }
        if (view.getId() == R.id.item_layout_uninstall_root && this.item != null && this.listener != null) {
            this.listener.onRootClick(this, this.item);
        }
    }
}
