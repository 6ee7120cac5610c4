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
import com.miletix.filesgo.utils.AvInfoUtils;
import com.zenlenix.utils.TimeUtils;
import com.zenlenix.glidemodel.ContextValidator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * @Description antivirus 结果页 item view holder
 */

public class AntivirusResultHolder extends BaseStickyViewHolder implements View.OnClickListener {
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

    public AntivirusResultHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(com.miletix.filesgo.R.id.common_result_text_title);
        contentView = itemView.findViewById(com.miletix.filesgo.R.id.common_result_text_content);
        iconView = itemView.findViewById(com.miletix.filesgo.R.id.common_result_center_iv);
        actionButton = itemView.findViewById(com.miletix.filesgo.R.id.item_common_result_new_btn);
        // Clicks are taken only from the action button; onClick checks the id so it ignores any
        // other view.
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 40285, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == com.miletix.filesgo.R.id.item_common_result_new_btn) {
            if (resultItem != null && resultItem.listener != null) {
                resultItem.listener.onItemClick(resultItem);
            }
        }
    }

    /**
     * Fills in the default "maybe dangerous" texts first, then replaces them according to the
     * phone's scan state.
     */
    @Override
    public void bind(Object item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 40286, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null && item instanceof ResultCard) {
            resultItem = (ResultCard) item;
            titleView.setText(context.getString(com.miletix.filesgo.R.string.av_app_name));
            contentView.setText(context.getString(com.miletix.filesgo.R.string.result_antivirus_maybedanger_card));
            actionButton.setText(context.getString(com.dranetix.av.R.string.string_scan_now));

            // The count of risky apps is read here and read again in the 3/4 branch, so the two
            // values can differ if the data changes in between.
            int scanState = AntiVirusManager.getPhoneState(context);
            int dangeroursCount = AvInfoUtils.countAvInfos(context);
            // states 1, 2, 5 with risky apps are shown as dangerous (4)
            if ((scanState == 1 ||
                    scanState == 2 ||
                    scanState == 5)
                    && dangeroursCount > 0) {
                scanState = 4;
            }
            switch (scanState) {
                // dangerous
                case 3:
                case 4: {
                    // The total adds risky apps to the manager's scan-info count, for example 2
                    // risky apps and 1 scan item show 3.
                    int totalDanger = AvInfoUtils.countAvInfos(context) + AntiVirusManager.getScanInfoCount();
                    String danger = context.getString(com.miletix.filesgo.R.string.result_antivirus_dangerous_card);
                    // Locale.US keeps the number in ASCII digits so the HTML font tag around it
                    // still parses.
                    danger = String.format(Locale.US, danger, "<font color='#ED5A5A'>" + totalDanger + "</font>");
                    contentView.setText(Html.fromHtml(danger));
                    actionButton.setText(context.getString(com.miletix.filesgo.R.string.string_resolve_immediately));
                }
                break;
                // State 6 puts the day count since the last scan into the same dangerous-card
                // string, for example a last scan 3 days ago shows "3".
                case 6: {
                    // 距上次扫描的天数
                    long lastScan = AntiVirusManager.getLastScanTime();
                    long currTime = System.currentTimeMillis();
                    int days = TimeUtils.daysBetween(lastScan, currTime);
                    String danger = context.getString(com.miletix.filesgo.R.string.result_antivirus_dangerous_card);
                    danger = String.format(Locale.US, danger, "<font color='#ED5A5A'>" + days + "</font>");
                    contentView.setText(Html.fromHtml(danger));
                }
                break;
                // 从未扫描过
                case 0: {
                    String never = context.getString(com.miletix.filesgo.R.string.result_antivirus_never_card);
                    contentView.setText(never);
                }
                break;
            }
            // The image is loaded only while the context is still valid, because Glide.with on a
            // destroyed context is refused.
            iconView.setVisibility(View.VISIBLE);
            if (context != null && ContextValidator.isContextValid(context)) {
                if (iconView != null) {
                    ((RequestBuilder) Glide.with(context)
                            .load(Integer.valueOf(com.miletix.filesgo.R.drawable.result_av_img))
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
