package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranetix.av.R;

/**
 * The real-time protection advice card: an enable button and a menu button that offers to
 * ignore the advice.
 */
public class SafetyAdviceHolder extends ResultViewHolder implements View.OnClickListener {
    private final TextView enableView;
    private final TextView menuView;
    private SafetyAdviceItem item;

    public SafetyAdviceHolder(Context context, View itemView) {
        super(itemView);
        enableView = itemView.findViewById(R.id.btn_av_rtp_enable);
        menuView = itemView.findViewById(R.id.btn_av_rtp_menu);
        enableView.setOnClickListener(this);
        menuView.setOnClickListener(this);
    }

    @Override
    public void bind(ResultItem resultItem) {
        if (resultItem instanceof SafetyAdviceItem) {
            item = (SafetyAdviceItem) resultItem;
        }
    }

    @Override
    public void onClick(View v) {
        if (item == null || item.listener == null) {
            return;
        }
        if (v == enableView) {
            item.listener.onEnableClick(item);
        } else {
            item.listener.onMenuClick(item, v);
        }
    }
}
