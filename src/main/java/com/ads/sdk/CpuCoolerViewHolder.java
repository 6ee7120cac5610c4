package com.ads.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.ui.views.RippledTextView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyViewHolder;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * CPU cooler card with image, title, text and animated action button.
 */
public class CpuCoolerViewHolder extends StickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final FrameLayout imageContainer;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView imageView;
    private final RippledTextView actionButton;
    private ResultCard item;

    public CpuCoolerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        imageContainer = (FrameLayout) itemView.findViewById(R.id.common_result_center_fl);
        titleView = (TextView) itemView.findViewById(R.id.common_result_text_title);
        descView = (TextView) itemView.findViewById(R.id.common_result_text_content);
        imageView = (ImageView) itemView.findViewById(R.id.common_result_center_iv);
        actionButton = (RippledTextView) itemView.findViewById(R.id.item_common_result_new_btn);

        // Only the button opens the card.
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40275, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only on the button's id.
        if (v.getId() == R.id.item_common_result_new_btn) {
            if (item != null && item.listener != null) {
                item.listener.onItemClick(item);
            }
        }
    }

    @Override
    public void bind(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40276, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data instanceof ResultCard) {
            item = (ResultCard) data;

            titleView.setText(context.getString(R.string.cpu_cooler));
            descView.setText(context.getString(R.string.notification_cpu_temp_ticker));
            imageView.setVisibility(View.VISIBLE);

            // Image loading is skipped for invalid contexts so Glide is not started on a dead
            // activity.
            if (context != null && ContextValidator.isContextValid(context) && imageView != null) {
                Glide.with(context)
                        .load(R.drawable.pic_cpucool_result)
                        .placeholder(com.dranetix.av.R.color.transparent)
                        .into(imageView);
            }

            actionButton.setText(context.getString(R.string.cool_down));
            // Animation restarts on each bind with a 1300 ms delay.
            actionButton.start();
            actionButton.setDelayTime(1300L);
        }
    }
}
