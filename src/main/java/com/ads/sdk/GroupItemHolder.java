package com.ads.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.selritec.scanner.base.RubbishCleanListActivity;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

/**
 * Holder for a group header: title, total size, three-state check box, expand arrow and an
 * optional turbo icon.
 */
public class GroupItemHolder extends GroupViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView arrowView;
    private ImageView checkBoxImage;
    private View checkBoxView;
    private View checkContainer;
    private ListGroupItemForRubbish item;
    private GroupItemListener listener;
    private LinearLayout rootLayout;
    private View sizeLabel;
    private TextView sizeView;
    private TextView titleView;
    private ImageView turboIcon;

    public interface GroupItemListener {
        void onGroupClick(ListGroupItemForRubbish listGroupItemForRubbish);

        void onGroupCheck(ListGroupItemForRubbish listGroupItemForRubbish);
    }

    public GroupItemHolder(Context context, View view, GroupItemListener groupItemListener) {
        super(context, view);
        if (view != null) {
            this.listener = groupItemListener;
            // Size and check box are looked up twice, once as typed views and once as plain views.
            this.rootLayout = (LinearLayout) view.findViewById(com.dranetix.av.R.id.ll_root);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.arrowView = (ImageView) view.findViewById(com.miletix.filesgo.R.id.arrow);
            this.turboIcon = (ImageView) view.findViewById(com.miletix.filesgo.R.id.turbo_icon);
            this.sizeView = (TextView) view.findViewById(com.miletix.filesgo.R.id.size);
            this.checkBoxImage = (ImageView) view.findViewById(com.miletix.filesgo.R.id.checkBox_image);
            this.sizeLabel = view.findViewById(com.miletix.filesgo.R.id.size);
            this.checkBoxView = view.findViewById(com.miletix.filesgo.R.id.checkBox_image);
            this.checkContainer = view.findViewById(com.miletix.filesgo.R.id.size_and_checkbox_container);
            // The whole row reports a group click, passing whichever item was bound last; before
            // any bind that item is null.
            view.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45227, new Class[]{View.class}, Void.TYPE).isSupported && GroupItemHolder.this.listener != null) {
                        GroupItemHolder.this.listener.onGroupClick(GroupItemHolder.this.item);
                    }
                }
            });
        }
    }

    @Override
    public void bind(BaseGroup viewHolderBase, int groupPosition) {
        // Anything other than a rubbish group item leaves the row untouched.
        if (!PatchProxy.proxy(new Object[]{viewHolderBase, new Integer(groupPosition)}, this, changeQuickRedirect, false, 45226, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE).isSupported && viewHolderBase != null && (viewHolderBase instanceof ListGroupItemForRubbish)) {
            // Only the first group gets the top background drawable; all others get a flat colour,
            // which resets rows recycled from position 0.
            if (groupPosition == 0) {
                this.rootLayout.setBackgroundResource(com.miletix.filesgo.R.drawable.rubbish_clean_list_item_top_bg);
            } else {
                this.rootLayout.setBackgroundColor(Color.parseColor("#EFF6FB"));
            }
            this.item = (ListGroupItemForRubbish) viewHolderBase;
            this.sizeView.setText(StorageUtils.formatBytes(this.item.totalSize));
            // Sort state uses the same codes as child rows: 101 unchecked, 102 checked, 103 partly
            // checked; other values keep the previous image.
            int checkState = this.item.sortState;
            if (checkState == 101) {
                this.checkBoxImage.setImageResource(com.miletix.filesgo.R.drawable.rubbish_list_uncheck);
            } else if (checkState == 102) {
                this.checkBoxImage.setImageResource(com.miletix.filesgo.R.drawable.rubbish_list_checked);
            } else if (checkState == 103) {
                this.checkBoxImage.setImageResource(com.miletix.filesgo.R.drawable.rubbish_list_part_check);
            }
            // Check clicks only hit the size-and-checkbox container, separate from the row click
            // that expands the group.
            this.checkContainer.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 45229, new Class[]{View.class}, Void.TYPE).isSupported && GroupItemHolder.this.listener != null) {
                        GroupItemHolder.this.listener.onGroupCheck(GroupItemHolder.this.item);
                    }
                }
            });
            // A selected group shows the up arrow, meaning it is expanded.
            if (this.item.isSelected()) {
                this.arrowView.setImageResource(com.miletix.filesgo.R.drawable.ic_list_arrow_up);
            } else {
                this.arrowView.setImageResource(com.miletix.filesgo.R.drawable.ic_list_arrow_down);
            }
            this.titleView.setText(this.item.title);
            // The turbo icon appears only in deep clean mode and for category 1001.
            if (!RubbishCleanListActivity.deepCleanMode || this.item.categoryId != 1001) {
                this.turboIcon.setVisibility(View.GONE);
            } else {
                this.turboIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
