package com.ads.sdk;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlenix.ui.views.recyclerview.stickyrecyclerview.BaseStickyViewHolder;
import com.miletix.filesgo.ui.result.ResultCard;
import com.miletix.filesgo.utils.AvInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description 病毒扫描结果 item view holder
 */

public class AntivirusSafeHolder extends BaseStickyViewHolder implements View.OnClickListener {
    /**
     * Robust hot-patch hook; while null the proxy checks below fall through.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private final Context context;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView descView;
    private final TextView buttonView;
    private ResultCard resultItem;
    private final View tipView;
    private final View shadowView;

    public AntivirusSafeHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        titleView = itemView.findViewById(com.fennevel.master.R.id.tv_title);
        descView = itemView.findViewById(com.dranetix.av.R.id.tv_desc);
        iconView = itemView.findViewById(com.albeno.wifi.R.id.iv_icon);
        buttonView = itemView.findViewById(com.miletix.filesgo.R.id.tv_btn);
        tipView = itemView.findViewById(com.miletix.filesgo.R.id.v_tip);
        shadowView = itemView.findViewById(com.miletix.filesgo.R.id.iv_shadow);

        // The whole card is clickable, not only the button.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40306, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultItem != null && resultItem.listener != null) {
            StatsReporter.reportNameContainerSource("virus_scan_result_safe_home", "virus_detection", "");
            resultItem.listener.onItemClick(resultItem);
        }
    }

    /**
     * Every bind first resets the icon, tip view and button colour to the normal look, so a
     * recycled holder does not keep the warning look from an earlier bind.
     */
    @Override
    public void bind(Object item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40307, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null && item instanceof ResultCard) {
            resultItem = (ResultCard) item;
            titleView.setText(context.getString(com.miletix.filesgo.R.string.av_app_name));
            tipView.setVisibility(View.GONE);
            buttonView.setText(context.getString(com.dranetix.av.R.string.string_scan_now));
            if (descView != null) {
                buttonView.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_normal_color));
            }
            iconView.setImageResource(com.miletix.filesgo.R.drawable.common_result_list_anti_normal_icon);
            // A card marked safe shows only the safe text and skips the scan-state lookup.
            if (this.resultItem.safe) {
                descView.setText(com.miletix.filesgo.R.string.string_result_antivrus_safe_text);
                return;
            }

            int scanState = AntiVirusManager.getPhoneState(context);
            int dangeroursCount = AvInfoUtils.countAvInfos(context);
            // states 1, 2, 5 with risky apps are shown as dangerous (4)
            if ((scanState == 1 ||
                    scanState == 2 ||
                    scanState == 5)
                    && dangeroursCount > 0) {
                // Only this promotion switches the card to the warning icon, the tip view and the
                // warning button colour. States 3 and 6 change the text but keep the normal look.
                scanState = 4;
                iconView.setImageResource(com.miletix.filesgo.R.drawable.common_result_list_anti_icon);
                tipView.setVisibility(View.VISIBLE);
                if (descView != null) {
                    buttonView.setTextColor(descView.getResources().getColor(com.dranetix.av.R.color.result_btn_txt_color));
                }
            }
            switch (scanState) {
                case 6: {
                    descView.setText(context.getString(com.miletix.filesgo.R.string.result_antivirus_low_safe));
                    buttonView.setText(context.getString(com.miletix.filesgo.R.string.string_resolve_immediately));
                }
                break;
                case 3:
                case 4: {
                    int total = AvInfoUtils.countAvInfos(context) + AntiVirusManager.getScanInfoCount();
                    // The total is passed as a String into a string resource and then rendered as
                    // HTML.
                    descView.setText(Html.fromHtml(context.getString(com.miletix.filesgo.R.string.string_result_antivrus_text, "" + total)));
                    buttonView.setText(context.getString(com.miletix.filesgo.R.string.string_resolve_immediately));
                }
                break;
                case 0: {
                    // never scanned
                    descView.setText(context.getString(com.miletix.filesgo.R.string.result_antivirus_low_safe));
                    buttonView.setText(context.getString(com.miletix.filesgo.R.string.string_resolve_immediately));
                }
                break;
                default: {
                    descView.setText(com.miletix.filesgo.R.string.string_result_antivrus_safe_text);
                }
                break;
            }
        }
    }
}
