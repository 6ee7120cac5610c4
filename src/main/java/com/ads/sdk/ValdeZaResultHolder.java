package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.RippledTextView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miletix.filesgo.ui.result.ResultCard;
import com.zenlenix.glidemodel.ContextValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description 结果页省电卡片 item view holder
 */

public class ValdeZaResultHolder extends BaseStickyViewHolder implements View.OnClickListener {
    /**
     * Robust hot-patch hook; while null the proxy checks below fall through.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private final Context context;

    private ResultCard resultItem;

    private TextView titleView;
    private TextView contentView;
    private ImageView iconView;
    private RippledTextView actionButton;

    public ValdeZaResultHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        titleView = itemView.findViewById(com.miletix.filesgo.R.id.common_result_text_title);
        contentView = itemView.findViewById(com.miletix.filesgo.R.id.common_result_text_content);
        iconView = itemView.findViewById(com.miletix.filesgo.R.id.common_result_center_iv);
        actionButton = itemView.findViewById(com.miletix.filesgo.R.id.item_common_result_new_btn);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40303, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == com.miletix.filesgo.R.id.item_common_result_new_btn) {
            if (resultItem != null && resultItem.listener != null) {
                resultItem.listener.onItemClick(resultItem);
            }
        }
    }

    /**
     * All texts are fixed, so the only thing that varies is the item whose callback a click fires.
     */
    @Override
    public void bind(Object item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40304, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null && item instanceof ResultCard) {
            resultItem = (ResultCard) item;
            titleView.setText(context.getString(com.miletix.filesgo.R.string.name_battery_save));
            contentView.setText(context.getString(com.miletix.filesgo.R.string.string_battery_tips_desc));
            actionButton.setText(context.getString(com.dranetix.av.R.string.string_save_power));
            iconView.setVisibility(View.VISIBLE);
            // The image is loaded only while the context is still valid, because Glide refuses
            // destroyed contexts.
            if (context != null && ContextValidator.isContextValid(context)) {
                if (iconView != null) {
                    ((RequestBuilder) Glide.with(context)
                            .load(Integer.valueOf(com.miletix.filesgo.R.drawable.battery_saver_result))
                            .placeholder(com.dranetix.av.R.color.transparent))
                            .into(iconView);
                }
            }

            // Starts the button's ripple, with a 1300 ms delay setting.
            actionButton.start();
            actionButton.setDelayTime(1300L);
        }
    }
}
