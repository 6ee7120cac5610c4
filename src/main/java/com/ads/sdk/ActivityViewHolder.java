package com.ads.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bx.adsdk.ActionItem;
import com.dranetix.av.R;
import com.dranetix.av.ui.view.AvActDescLayout;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.DataBinder;

/**
 * A row of ResultDetailAdapter with a list under its label (the malicious behaviours), one line
 * each; a tap confirms through the row's callback.
 */
public class ActivityViewHolder extends RecyclerView.ViewHolder implements DataBinder {
    private final TextView title;
    private final AvActDescLayout descLayout;

    public ActivityViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.av_detail_item_title);
        descLayout = itemView.findViewById(R.id.av_detail_act_desc);
    }

    @Override
    public void bind(Object object) {
        if (!(object instanceof ActionItem)) {
            return;
        }
        final ActionItem item = (ActionItem) object;
        title.setText(item.title);
        descLayout.setActDesc(item.values);
        itemView.setOnClickListener(v -> {
            if (item.callback != null) {
                item.callback.onConfirm();
            }
        });
    }
}
