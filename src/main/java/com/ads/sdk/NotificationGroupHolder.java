package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.nc.view.ArrowView;

/**
 * Section header for the settings list; the title depends on the group type and the arrow shows
 * collapse state.
 */
public class NotificationGroupHolder extends GroupViewHolder implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final TextView titleView;
    private final ArrowView arrowView;
    private final Context context;
    private ListItemData group;

    public NotificationGroupHolder(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
        titleView = (TextView) itemView.findViewById(com.miletix.filesgo.R.id.notify_setting_group_title);
        arrowView = (ArrowView) itemView.findViewById(com.miletix.filesgo.R.id.notify_setting_group_arrow);
    }


    @Override
    public void bind(BaseGroup parent, int adapterPosition) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(adapterPosition)}, this, changeQuickRedirect, false, 38564, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // instanceof is already false for null, so the extra null check does not change the
        // result.
        if (parent != null && parent instanceof ListItemData) {
            if (itemView != null) {
                itemView.setOnClickListener(this);
            }

            group = (ListItemData) parent;
            // hasNotify controls both the search-result title wording and whether the arrow is
            // shown at all.
            boolean hasNotify = (group.getItemCount() > 0);
            int groupType = group.getCount();
            String title = null;
            // Type 0 and any unknown type get the "allowed" title; 1 is "not allowed"; 2 is the
            // search result header.
            switch (groupType) {
                case 0:
                    title = context.getString(com.lib.notification.R.string.string_allow_send_notification);
                    break;
                case 1:
                    title = context.getString(com.lib.notification.R.string.string_not_allow_send_notification);
                    break;
                case 2:
                    if (hasNotify) {
                        title = context.getString(com.miletix.filesgo.R.string.applock_main_search_result_list);
                    } else {
                        title = context.getString(com.miletix.filesgo.R.string.applock_main_search_result_empty_list);
                    }
                    break;
                default:
                    title = context.getString(com.lib.notification.R.string.string_allow_send_notification);
                    break;
            }

            if (titleView != null) {
                titleView.setText(title);
            }
            if (arrowView != null) {
                // An enabled group shows the arrow pointing up and a disabled one shows it
                // pointing down.
                if (group.isEnabled()) {
                    arrowView.pointUp();
                } else {
                    arrowView.pointDown();
                }
                arrowView.setVisibility(hasNotify?View.VISIBLE:View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38565, new Class[]{View.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (group != null && group.listener != null) {
            // The state flips before the listener runs, so the listener sees the new state.
            group.setEnabled(!group.enabled);
            group.listener.onChanged(group);
        }
    }
}
