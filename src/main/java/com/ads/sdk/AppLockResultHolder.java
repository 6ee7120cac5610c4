package com.ads.sdk;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.RippledTextView;
import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.miletix.filesgo.ui.result.ResultCard;
import com.syvidor.applock.share.AppLockBridge;
import com.zenlenix.glidemodel.ContextValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Locale;

/**
 * @Description applock 结果页 item view holder
 */

public class AppLockResultHolder extends BaseStickyViewHolder implements View.OnClickListener {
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

    public AppLockResultHolder(Context context, View itemView) {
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
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40287, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == com.miletix.filesgo.R.id.item_common_result_new_btn) {
            if (resultItem != null && resultItem.listener != null) {
                resultItem.listener.onItemClick(resultItem);
            }
        }
    }

    /**
     * Shows how many apps are locked; a null list counts as 0.
     */
    @Override
    public void bind(Object item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40288, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null && item instanceof ResultCard) {
            resultItem = (ResultCard) item;
            titleView.setText(context.getString(com.miletix.filesgo.R.string.applock_app_name));
            List apps = AppLockBridge.getLockedAppList(context);
            int status = apps == null ? 0 : apps.size();
            // With no locked apps a fixed "high" message naming the app is shown; otherwise the
            // count is shown in red, for example 2 locked apps show a red "2".
            if (status < 1) {
                String safe = context.getString(com.miletix.filesgo.R.string.result_applock_high_card);
                String name = context.getString(com.miletix.filesgo.R.string.applock_app_name);
                String result = String.format(Locale.US, safe, name);
                contentView.setText(result);
            } else {
                String danger = context.getString(com.miletix.filesgo.R.string.applock_main_warning_title_close);
                danger = String.format(Locale.US, danger, "<font color='#ED5A5A'>" + status + "</font>");
                contentView.setText(Html.fromHtml(danger));
            }
            actionButton.setText(context.getString(com.syvidor.applock.R.string.authorization_btn));
            iconView.setVisibility(View.VISIBLE);
            // The image is loaded only while the context is still valid, because Glide refuses
            // destroyed contexts.
            if (context != null && ContextValidator.isContextValid(context)) {
                if (iconView != null) {
                    ((RequestBuilder) Glide.with(context)
                            .load(Integer.valueOf(com.miletix.filesgo.R.drawable.result_applock_img))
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
