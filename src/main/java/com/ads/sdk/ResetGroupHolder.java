package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miletix.filesgo.R;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;

/**
 * Header of the app data reset list: the number of apps in the section. It reuses the uninstall
 * group layout, whose check box has no use here and stays hidden.
 */
public class ResetGroupHolder extends GroupViewHolder {
    private final TextView countView;

    public ResetGroupHolder(Context context, View itemView) {
        super(context, itemView);
        countView = itemView.findViewById(R.id.item_layout_uninstall_group_des);
        itemView.findViewById(R.id.item_layout_uninstall_group_iv).setVisibility(View.GONE);
    }

    @Override
    public void bind(BaseGroup group, int groupPosition) {
        if (group instanceof UninstallGroup) {
            countView.setText(String.valueOf(((UninstallGroup) group).getItems().size()));
        }
    }
}
