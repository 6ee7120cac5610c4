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
 * CPU cooling row; row-wide click, appearance switches on the card's safe flag.
 */
public class CpuResultViewHolder extends StickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView iconView;
    private final TextView actionButton;
    private ResultCard item;
    private final View tipView;
    private final View shadowView;

    public CpuResultViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        titleView = (TextView) itemView.findViewById(com.fennevel.master.R.id.tv_title);
        descView = (TextView) itemView.findViewById(com.dranetix.av.R.id.tv_desc);
        iconView = (ImageView) itemView.findViewById(com.albeno.wifi.R.id.iv_icon);
        actionButton = (TextView) itemView.findViewById(R.id.tv_btn);
        tipView = itemView.findViewById(R.id.v_tip);
        shadowView = itemView.findViewById(R.id.iv_shadow);

        // Only the row listens; there is no separate button listener.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40283, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null && item.listener != null) {
            item.listener.onItemClick(item);
            // Reported after the listener runs.
            StatsReporter.reportNameContainerSource("virus_scan_result_safe_home", "phone_cooling", "");
        }
    }

    @Override
    public void bind(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40284, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data instanceof ResultCard) {
            item = (ResultCard) data;
            titleView.setText(context.getString(R.string.cpu_cooler));
            actionButton.setText(context.getString(R.string.cool_down));
            iconView.setImageResource(R.drawable.common_result_list_cpu_normal_icon);
            // Defaults restored for recycling before the safe check.
            tipView.setVisibility(View.GONE);

            if (descView != null) {
                actionButton.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_color));
            }

            if (item.safe) {
                // descView is dereferenced without the null check used around it.
                descView.setText(R.string.string_result_cpu_safe_text);
                if (descView != null) {
                    actionButton.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_normal_color));
                }
            } else {
                // Unsafe text is HTML-parsed; icon and tip change to the alert state.
                descView.setText(Html.fromHtml(context.getString(R.string.string_result_cpu_text)));
                iconView.setImageResource(R.drawable.common_result_list_cpu_icon);
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }
}
