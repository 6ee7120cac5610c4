package com.miletix.filesgo.ui.cleaner.recentfiles;

import com.ads.sdk.BaseGroup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.zenlenix.utils.DateTimeUtils;
import com.ads.sdk.ViewHolderBase;
import com.miletix.filesgo.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.cynorix.clean.files.ui.listitem.ListGroupItemForRubbish;

/**
 * Group header showing a title and a short date taken from the first child.
 */
public class RubbishGroupViewHolder extends GroupViewHolder implements View.OnClickListener {

    private final Context context;

    public static ChangeQuickRedirect changeQuickRedirect;

    private ListGroupItemForRubbish item;
    private TextView nameView;
    private TextView contentView;

    public RubbishGroupViewHolder(Context context, View itemview) {
        super(context, itemview);
        this.context = context;
        // With a null view both text fields stay null. bindName checks for that, but the date line
        // in bind does not.
        if (itemview != null) {
            nameView = (TextView) itemview.findViewById(R.id.item_layout_base_group_tv_name);
            contentView = (TextView)itemview.findViewById(R.id.item_layout_base_group_tv_content);
        }
    }

    @Override
    public void bind(BaseGroup ad, int index) {
        // Here the first argument itself is the group item. Anything that is not a
        // ListGroupItemForRubbish is ignored.
        if (PatchProxy.proxy(new Object[]{ad, new Integer(index)}, this, changeQuickRedirect, false, 42529, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE).isSupported || ad == null || !(ad instanceof ListGroupItemForRubbish)) {
            return;
        }
        item = (ListGroupItemForRubbish) ad;
        bindName(item);
        // An empty or null child list leaves the previous date text in place when the row is
        // recycled.
        if (item.children != null && item.children.size() > 0) {
            // Only the first child's modified time is shown, so the date depends on the order of
            // the children.
            contentView.setText(DateTimeUtils.formatDateShort(item.children.get(0).modifiedTime));
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void bindName(ListGroupItemForRubbish item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 42530, new Class[]{ListGroupItemForRubbish.class}, Void.TYPE).isSupported || nameView == null || item == null) {
            return;
        }
        nameView.setText(item.title);
    }

}
