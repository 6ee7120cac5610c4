package com.ads.sdk;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.zenlenix.utils.StorageUtils;
import com.zenlenix.utils.StorageVolumeUtil;
import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Junk-size result card. The whole item view is clickable, and the stats event is reported before
 * the listener runs.
 */
public class JunkSizeResultHolder extends BaseStickyViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView iconView;
    private final View tipView;
    private final View shadowView;
    private final TextView buttonView;
    private final Context context;
    private ResultCard result;

    public JunkSizeResultHolder(Context context, View view) {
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
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40301, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null && result.listener != null) {
            StatsReporter.reportNameContainerSource("virus_scan_result_safe_home", "garbage_disposal", "");
            result.listener.onItemClick(result);
        }
    }

    @Override
    public void bind(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 40302, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null || !(data instanceof ResultCard)) {
            return;
        }
        result = (ResultCard) data;
        // Shared fields are reset first, so recycled views drop the alert state from an earlier
        // card.
        titleView.setText(context.getString(com.miletix.filesgo.R.string.junk_files));
        buttonView.setText(context.getString(com.miletix.filesgo.R.string.string_clean_now));
        tipView.setVisibility(View.GONE);
        if (descView != null)
            buttonView.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_color));
        iconView.setImageResource(com.miletix.filesgo.R.drawable.common_result_list_rubbish_normal_icon);
        // A safe card keeps the normal icon and the hidden tip.
        if (result.safe) {
            descView.setText(com.miletix.filesgo.R.string.string_result_rubbish_safe_text);
            if (descView != null)
                buttonView.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_normal_color));
        } else {
            // Any exception while reading the volume leaves volume null. That falls through to the
            // safe-text branch below.
            StorageVolumeUtil.VolumeInfo volume = null;
            try {
                volume = StorageVolumeUtil.getExternalVolume(context);
            } catch (Exception ignored) {
            }
            if (volume != null && volume.stat != null) {
                long used = volume.stat.totalBytes - volume.stat.availableBytes;
                long total = volume.stat.totalBytes;
                if (total != 0) {
                    // This threshold is a percentage (default 60) and is divided by 100 before
                    // comparing. Example: 70 GB used of 100 GB gives 0.7, which is at least 0.6.
                    float percent = PropertyUtils.getFloat("common_result_new_priority.prop", "storage_used_percent", 60f);
                    // Casting to float before dividing avoids long integer division, which would
                    // give 0 for any partial usage.
                    boolean enough = ((float) used / total) >= (percent / 100);
                    if (enough) {
                        // The shown size is the used bytes of the whole volume, formatted, and not
                        // a measured junk size.
                        descView.setText(Html.fromHtml(context.getString(com.miletix.filesgo.R.string.string_result_rubbish_has_size, StorageUtils.formatBytes(used))));
                    } else {
                        descView.setText(com.miletix.filesgo.R.string.string_result_rubbish_safe_text);
                    }
                    // On every non-safe path the alert icon and tip are shown, even when the safe
                    // text is displayed.
                    iconView.setImageResource(com.miletix.filesgo.R.drawable.common_result_list_rubbish_icon);
                    tipView.setVisibility(View.VISIBLE);
                } else {
                    descView.setText(com.miletix.filesgo.R.string.string_result_rubbish_safe_text);
                    iconView.setImageResource(com.miletix.filesgo.R.drawable.common_result_list_rubbish_icon);
                    tipView.setVisibility(View.VISIBLE);
                }
            } else {
                if (descView != null && iconView != null && tipView != null) {
                    descView.setText(com.miletix.filesgo.R.string.string_result_rubbish_safe_text);
                    iconView.setImageResource(com.miletix.filesgo.R.drawable.common_result_list_rubbish_icon);
                    tipView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
