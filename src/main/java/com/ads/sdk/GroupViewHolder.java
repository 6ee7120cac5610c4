package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvidor.applock.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Header for a collapsible group. The arrow shows whether the group is expanded, and a tap is
 * passed to the group's listener.
 */
public class GroupViewHolder extends com.zenlenix.ui.views.recyclerview.stickyrecyclerview.GroupViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView arrow;
    private AppLockIntroGroup group;
    private TextView title;

    public interface GroupClickListener {
        void onGroupClick(AppLockIntroGroup groupItem2);
    }

    public GroupViewHolder(Context context, View itemView) {
        super(context, itemView);
        if (itemView != null) {
            this.title = (TextView) itemView.findViewById(R.id.applock_intro_group_title);
            this.arrow = (ImageView) itemView.findViewById(R.id.applock_intro_group_arrow);
            // The whole header row is the click target, not just the arrow.
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void bind(BaseGroup g, int position) {
        if (!PatchProxy.proxy(new Object[]{g, new Integer(position)}, this, changeQuickRedirect, false, 33560, new Class[]{BaseGroup.class, Integer.TYPE}, Void.TYPE).isSupported && g != null && (g instanceof AppLockIntroGroup)) {
            this.group = (AppLockIntroGroup) g;
            // An empty title leaves the earlier text in place on a recycled view.
            if (!(this.title == null || this.group == null || TextUtils.isEmpty(this.group.title))) {
                this.title.setText(this.group.title);
            }
            if (this.arrow != null) {
                // The arrow points up when the group is expanded and down when it is collapsed. It
                // is set on every bind, so it follows state changes after the group is rebound.
                this.arrow.setImageResource(g.isExpanded() ? R.drawable.app_lock_ic_arrow_top : R.drawable.app_lock_ic_arrow_down);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens before the first bind or when no listener is set.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33561, new Class[]{View.class}, Void.TYPE).isSupported && this.group != null && this.group.listener != null) {
            this.group.listener.onGroupClick(this.group);
        }
    }
}
