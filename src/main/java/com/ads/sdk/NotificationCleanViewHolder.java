package com.ads.sdk;

import android.content.Context;
import android.view.View;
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
 * Notification-clean card with image and animated action button.
 */
public class NotificationCleanViewHolder extends StickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView imageView;
    private final RippledTextView actionButton;
    private ResultCard item;

    public NotificationCleanViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        titleView = (TextView) itemView.findViewById(R.id.common_result_text_title);
        descView = (TextView) itemView.findViewById(R.id.common_result_text_content);
        imageView = (ImageView) itemView.findViewById(R.id.common_result_center_iv);
        actionButton = (RippledTextView) itemView.findViewById(R.id.item_common_result_new_btn);

        // Only the button opens the card.
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40273, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.item_common_result_new_btn) {
            if (item != null && item.listener != null) {
                item.listener.onItemClick(item);
            }
        }
    }

    @Override
    public void bind(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40274, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data instanceof ResultCard) {
            item = (ResultCard) data;

            // Strings come from the notification library resources.
            titleView.setText(context.getString(com.lib.notification.R.string.string_notification_clean));
            descView.setText(context.getString(com.lib.notification.R.string.string_notification_cleaner_push_info));
            actionButton.setText(context.getString(com.dranetix.av.R.string.string_immediately_clean_up));
            imageView.setVisibility(View.VISIBLE);

            // Image loading is skipped for invalid contexts.
            if (context != null && ContextValidator.isContextValid(context) && imageView != null) {
                Glide.with(context)
                        .load(R.drawable.result_notification_img)
                        .placeholder(com.dranetix.av.R.color.transparent)
                        .into(imageView);
            }

            // Button animation restarts on every bind after a 1300 ms delay.
            actionButton.start();
            actionButton.setDelayTime(1300L);
        }
    }
}
