package com.miletix.filesgo.ui.cleaner.duplicateclean;

import com.ads.sdk.BaseGroup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

import java.util.List;
import java.util.Locale;

/**
 * Header row for one group of duplicate files. It shows the file count, the total size and a
 * tri-state checkbox, and passes clicks to the listener.
 */
public class DuplicateGroupViewHolder extends GroupViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final DuplicateGroupViewHolder.GroupActionListener listener;
    private TextView nameView;
    private TextView contentView;
    private ImageView checkView;
    private RelativeLayout rootLayout;

    private ListGroupItemForRubbish groupItem;

    public DuplicateGroupViewHolder(Context context, View view, DuplicateGroupViewHolder.GroupActionListener listener) {
        super(context, view);
        this.context = context;
        this.listener = listener;

        // With a null view the child views stay null, and bind would then fail inside
        // updateCheckState and updateSummary.
        if (view != null) {
            nameView = (TextView) view.findViewById(R.id.item_layout_base_group_tv_name);
            contentView = (TextView) view.findViewById(R.id.item_layout_base_group_tv_content);
            checkView = (ImageView) view.findViewById(R.id.item_layout_base_group_iv_check);
            checkView.setOnClickListener(this);
            rootLayout = (RelativeLayout) view.findViewById(R.id.item_layout_base_group_rl);
            rootLayout.setOnClickListener(this);
        }
    }

    @Override
    public void bind(BaseGroup baseGroupItem, int position) {
        if (PatchProxy.proxy(new Object[]{baseGroupItem, new Integer(position)}, this, changeQuickRedirect, false, 42096, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Items that are not ListGroupItemForRubbish are ignored, and the holder keeps the group
        // from its last bind.
        if (baseGroupItem != null) {
            if (baseGroupItem instanceof ListGroupItemForRubbish) {
                this.groupItem = (ListGroupItemForRubbish) baseGroupItem;
                updateFileCount(groupItem);
                updateSummary(groupItem);
                // Runs last because it writes sortState on the group from its children's
                // selectState values.
                updateCheckState();
            }
        }
    }

    // 101 = none selected, 102 = all selected, 103 = some selected
    private void updateCheckState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int count = 0;
        // Only state 102 counts as selected, so children in state 103 count as unselected.
        for (JunkItem junkItem : groupItem.children) {
            if (junkItem.selectState == 102) {
                count++;
            }
        }
        if (count == 0) {
            checkView.setImageResource(R.drawable.checkbox_unchecked);
            groupItem.sortState = 101;
        } else {
            // An empty group gives a count of 0, so it shows as unchecked and never as checked.
            if (count == groupItem.children.size()) {
                groupItem.sortState = 102;
                checkView.setImageResource(R.drawable.checkbox_checked);
            } else {
                groupItem.sortState = 103;
                checkView.setImageResource(R.drawable.checkbox_partialchecked);
            }
        }
    }

    private void updateSummary(ListGroupItemForRubbish data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 42098, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported) {
            return;
        }
        long totalSize = 0;
        for (JunkItem junkItem : (List<JunkItem>) data.getChildren()) {
            // Null children add nothing to the size but still count in the number shown.
            if (junkItem == null) {
                continue;
            }
            totalSize += junkItem.size;
        }
        // The summary is the child count plus the formatted byte total, for example 3 children of
        // 1024 bytes each give "3 " followed by formatBytes(3072).
        contentView.setText(data.getChildren().size() + " " + StorageUtils.formatBytes(totalSize));
    }

    private void updateFileCount(ListGroupItemForRubbish data) {
        // Returns early when there is no name view, so binding still works on layouts without it.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 42099, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported || nameView == null) {
            return;
        }
        if (data == null) {
            return;
        }
        int fileCount = data.children.size();
        String formatStr;
        // Picks the singular string only for exactly one file. Zero uses the plural form.
        if (fileCount == 1) {
            formatStr = String.format(Locale.US, context.getResources().getString(R.string.file_count_one), fileCount);
        } else {
            formatStr = String.format(Locale.US, context.getResources().getString(R.string.file_count_other), fileCount);
        }
        nameView.setText(formatStr);
    }

    @Override
    public void onClick(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42100, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both listener calls need a bound group, so clicks before the first bind do nothing.
        if (view.getId() == R.id.item_layout_base_group_iv_check) {
            if (groupItem != null) {
                if (listener != null) {
                    listener.onCheckClick(this, groupItem);
                }
            }
        }

        // The row click and the checkbox click are separate views, so a checkbox tap sends only
        // onCheckClick.
        if (view.getId() == R.id.item_layout_base_group_rl) {
            if (groupItem != null) {
                if (listener != null) {
                    listener.onItemClick(this, groupItem);
                }
            }
        }
    }


    public interface GroupActionListener {

        void onItemClick(DuplicateGroupViewHolder duplicateGroupViewHolder, ListGroupItemForRubbish groupItem);

        void onCheckClick(DuplicateGroupViewHolder duplicateGroupViewHolder, ListGroupItemForRubbish groupItem);
    }
}
