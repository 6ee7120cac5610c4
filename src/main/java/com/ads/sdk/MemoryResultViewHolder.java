package com.ads.sdk;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyViewHolder;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Memory row; both the button and the whole row trigger the same click handler.
 */
public class MemoryResultViewHolder extends StickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView iconView;
    private final TextView actionButton;
    private ResultCard item;
    private final View tipView;
    private final View shadowView;

    public MemoryResultViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        titleView = (TextView) itemView.findViewById(com.fennevel.master.R.id.tv_title);
        descView = (TextView) itemView.findViewById(com.dranetix.av.R.id.tv_desc);
        iconView = (ImageView) itemView.findViewById(com.albeno.wifi.R.id.iv_icon);
        actionButton = (TextView) itemView.findViewById(R.id.tv_btn);

        // Same listener on button and row, so either tap opens the card.
        actionButton.setOnClickListener(this);
        tipView = itemView.findViewById(R.id.v_tip);
        shadowView = itemView.findViewById(R.id.iv_shadow);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40262, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null && item.listener != null) {
            // Reported before the listener runs, unlike the battery and CPU rows.
            StatsReporter.reportNameContainerSource("virus_scan_result_safe_home", "memory_acceleration", "");
            item.listener.onItemClick(item);
        }
    }

    @Override
    public void bind(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40263, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data instanceof ResultCard) {
            item = (ResultCard) data;

            titleView.setText(context.getString(R.string.junk_memory));
            actionButton.setText(context.getString(R.string.boost_remind_alert_btn2));

            // Default button colour; it is replaced for safe cards below.
            if (descView != null) {
                actionButton.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_color));
            }

            // Reset to normal state for recycled holders; the unsafe branch swaps icon and shows
            // the tip.
            iconView.setImageResource(R.drawable.common_result_list_memory_normal_icon);
            tipView.setVisibility(View.GONE);

            if (item.safe) {
                if (descView != null) {
                    actionButton.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_normal_color));

                }

                // descView is used here without a null check.
                descView.setText(R.string.string_result_boost_safe_text);
            } else {
                descView.setText(Html.fromHtml(context.getString(R.string.string_result_boost_text)));
                iconView.setImageResource(R.drawable.common_result_list_momory_icon);
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }
}
