package com.ads.sdk;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.glidemodel.ContextValidator;
import com.zenlenix.ui.views.RippledTextView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.StickyViewHolder;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.ResultCard;
import com.miletix.filesgo.ui.ui.MemoryMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Memory boost card with an image, an animated action button, and a live memory percentage.
 */
public class MemoryBoostViewHolder extends StickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView imageView;
    private final RippledTextView actionButton;
    private ResultCard item;

    public MemoryBoostViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        titleView = (TextView) itemView.findViewById(R.id.common_result_text_title);
        descView = (TextView) itemView.findViewById(R.id.common_result_text_content);
        imageView = (ImageView) itemView.findViewById(R.id.common_result_center_iv);
        actionButton = (RippledTextView) itemView.findViewById(R.id.item_common_result_new_btn);

        // Only the button listens; taps elsewhere on the row do nothing.
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40267, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Guards against the holder being attached as listener to another view.
        if (v.getId() == R.id.item_common_result_new_btn) {
            if (item != null && item.listener != null) {
                item.listener.onItemClick(item);
            }
        }
    }

    @Override
    public void bind(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40268, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data instanceof ResultCard) {
            item = (ResultCard) data;

            titleView.setText(context.getString(R.string.junk_memory));
            descView.setText(context.getString(R.string.result_boostmemory_high_card));

            // Estimated memory use as a fraction, where 1.0 means 100 percent.
            float percent = MemoryMonitor.getEstimatedPercent(context, 1);
            // Threshold falls back to 0.8 when the property is absent.
            float boostMemoryPercent = PropertyUtils.getFloat("common_result_priority.prop", "boost_memory_percent", 0.8F);

            // a negative configured threshold falls back to the default
            if (percent >= (boostMemoryPercent < 0.0F ? 0.8F : boostMemoryPercent)) {
                String message = context.getString(R.string.boost_notification_mem_too_high);
                // The fraction is scaled for display, e.g. 0.85 becomes "85.0"; Locale.US keeps
                // the dot as decimal separator.
                message = String.format(Locale.US, message, "<font color='#ED5A5A'>" + percent * 100f + "</font>");
                // Replaces the default description only when usage reaches the threshold.
                descView.setText(Html.fromHtml(message));
            }
            actionButton.setText(context.getString(R.string.boost_remind_alert_btn2));
            imageView.setVisibility(View.VISIBLE);

            // Glide must not be started on a finished or destroyed context.
            if (context != null && ContextValidator.isContextValid(context) && imageView != null) {
                Glide.with(context)
                        .load(R.drawable.result_boost_img)
                        .placeholder(com.dranetix.av.R.color.transparent)
                        .into(imageView);
            }

            // Button animation starts on every bind, with a 1300 ms delay set.
            actionButton.start();
            actionButton.setDelayTime(1300L);
        }
    }
}
