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
 * Battery row on the result list; the whole row is clickable, and the look depends on whether the
 * card reports safe.
 */
public class BatteryResultViewHolder extends StickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView iconView;
    private final TextView actionButton;
    private ResultCard item;
    private final View tipView;
    private final View shadowView;

    public BatteryResultViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        titleView = (TextView) itemView.findViewById(com.fennevel.master.R.id.tv_title);
        descView = (TextView) itemView.findViewById(com.dranetix.av.R.id.tv_desc);
        iconView = (ImageView) itemView.findViewById(com.albeno.wifi.R.id.iv_icon);
        actionButton = (TextView) itemView.findViewById(R.id.tv_btn);
        tipView = itemView.findViewById(R.id.v_tip);
        shadowView = itemView.findViewById(R.id.iv_shadow);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When a Robust patch handles the call, the original body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40295, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A click before bind, or on a card without a listener, does nothing and reports nothing.
        if (item != null && item.listener != null) {
            item.listener.onItemClick(item);
            // Reported only after the listener runs, and only when one exists.
            StatsReporter.reportNameContainerSource("virus_scan_result_safe_home", "power_saving", "");
        }
    }

    @Override
    public void bind(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40296, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Non-ResultCard data leaves the previous binding in place.
        if (data != null && data instanceof ResultCard) {
            item = (ResultCard) data;

            // Defaults are reset first because holders are recycled; the unsafe branch below then
            // overrides icon and tip.
            titleView.setText(context.getString(R.string.name_battery_save));
            actionButton.setText(context.getString(R.string.string_save_power_now));
            iconView.setImageResource(R.drawable.common_result_list_battery_normal_icon);
            tipView.setVisibility(View.GONE);
            if (descView != null) {
                // Button colour is taken from descView's resources, so it is only set when
                // descView exists.
                actionButton.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_color));

            }

            if (item.safe) {
                // descView is dereferenced here without the null check used around it.
                descView.setText(R.string.string_result_battery_safe_text);
                if (descView != null) {
                    actionButton.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_normal_color));
                }
            } else {
                // The unsafe text is parsed as HTML so markup in the string resource renders.
                descView.setText(Html.fromHtml(context.getString(R.string.string_result_battery_text)));
                iconView.setImageResource(R.drawable.common_result_list_battery_icon);
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }
}
