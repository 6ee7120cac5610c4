package com.ads.sdk;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.notification.utils.NotificationDataPool;

import java.util.List;

/**
 * Card row for the notification-cleanup result. The whole item view is the click target, so any
 * tap on the card forwards to the card's listener.
 */
public class NotificationResultHolder extends BaseStickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView iconView;
    private final View tipView;
    private final View shadowView;
    private final TextView buttonView;
    private final Context context;
    private ResultCard result;

    public NotificationResultHolder(Context context, View view) {
        super(view);
        this.context = context;
        titleView = view.findViewById(com.fennevel.master.R.id.tv_title);
        descView = view.findViewById(com.dranetix.av.R.id.tv_desc);
        iconView = view.findViewById(com.albeno.wifi.R.id.iv_icon);
        buttonView = view.findViewById(com.miletix.filesgo.R.id.tv_btn);
        tipView = view.findViewById(com.miletix.filesgo.R.id.v_tip);
        shadowView = view.findViewById(com.miletix.filesgo.R.id.iv_shadow);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When a hot patch supplies this method, it runs instead and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40308, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens until bind has stored a card that carries a listener. The stats event is
        // sent only after the listener has run.
        if (result != null && result.listener != null) {
            result.listener.onItemClick(result);
            StatsReporter.reportNameContainerSource("virus_scan_result_safe_home", "notification_bar_cleanup", "");
        }
    }

    @Override
    public void bind(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40309, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Anything that is not a ResultCard is ignored, and the previously bound card stays in
        // place.
        if (data == null || !(data instanceof ResultCard)) {
            return;
        }
        result = (ResultCard) data;
        // Every bind first resets the title, button, icon, tip and button colour. Recycled views
        // must not keep the alert state from an earlier card.
        titleView.setText(context.getString(com.lib.notification.R.string.string_notification_clean));
        buttonView.setText(context.getString(com.dranetix.av.R.string.string_immediately_clean_up));
        iconView.setImageResource(com.miletix.filesgo.R.drawable.common_result_list_nc_normal_icon);
        tipView.setVisibility(View.GONE);
        // The null check on descView guards only the colour lookup. descView is still dereferenced
        // unguarded further down.
        if (descView != null)
            buttonView.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_color));
        // A safe card shows the safe text and the normal button colour. The tip stays hidden and
        // the icon stays normal.
        if (result.safe) {
            descView.setText(com.miletix.filesgo.R.string.string_result_nc_safe_text);
            if (descView != null)
                buttonView.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_normal_color));
        } else {
            List beans = NotificationDataPool.getType1Notifications();
            // A null or empty list falls back to the safe text, but the alert icon and tip are
            // still shown.
            if (beans != null && beans.size() > 0) {
                int size = beans.size();
                // The count is passed as a string into an HTML resource, so markup in the resource
                // is rendered. With 3 notifications, "3" is substituted.
                descView.setText(Html.fromHtml(context.getString(com.miletix.filesgo.R.string.string_result_nc_text, "" + size)));
            } else {
                descView.setText(com.miletix.filesgo.R.string.string_result_nc_safe_text);
            }
            iconView.setImageResource(com.miletix.filesgo.R.drawable.common_result_list_nc_icon);
            tipView.setVisibility(View.VISIBLE);
        }
    }
}
