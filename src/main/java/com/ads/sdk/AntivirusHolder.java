package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.zenlenix.utils.TimeUtils;
import com.miletix.filesgo.R;
import com.miletix.filesgo.utils.AvInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

/**
 * Home-list card for antivirus status; the subtitle, colours, action-button visibility and the
 * card's riskState follow the phone state.
 */
public class AntivirusHolder extends HomeItemViewHolder implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int lastState = 0;
    private final int lastCount = -1;
    private final int lastAlert = -1;
    /**
     * card data
     */
    private AntiVirusItem card;

    public AntivirusHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    public void bind(CountProvider cardData) {
        if (PatchProxy.proxy(new Object[]{cardData}, this, changeQuickRedirect, false, 42885, new Class[]{CountProvider.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bind(cardData);
        if (cardData == null) {
            return;
        }
        if (!(cardData instanceof AntiVirusItem)) {
            return;
        }
        card = (AntiVirusItem) cardData;
        // Only the unselected row shows the scan status; the selected top item skips
        // refreshRedDot.
        if (isSelected()) {
            bindTopItem(R.drawable.home_mid_anti, R.string.av_app_name);
        } else {
            bindTitleIcon(com.dranetix.av.R.string.string_antivirus_virus_scan, R.string.av_app_name, R.drawable.home_list_virus);
            refreshRedDot();
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42886, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (card == null || card.listener == null) {
            return;
        }
        card.listener.onItemClick(card);
    }

    /**
     * Sets card.phoneState and riskState as a side effect, so callers reading them depend on this
     * having run.
     */
    private void refreshRedDot() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42887, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String title = context.getString(R.string.string_not_scanned);
        String subtitle = context.getString(R.string.string_your_device_is_at_risk);
        int titleColor = context.getResources().getColor(R.color.color_list_text_black);
        int subtitleColor = context.getResources().getColor(R.color.color_list_text_gray);
        int phoneState = AntiVirusManager.getPhoneState(context);
        int manualInfoCount = AvInfoUtils.countAvInfos(context);
        // Shown count adds scan results and manually recorded threats, e.g. 2 scanned plus 1
        // manual shows "3 THREATS".
        int virusCount = AntiVirusManager.getScanInfoCount() + manualInfoCount;
        // Made visible first so that only the safe states below hide it again.
        if (actionButton != null) {
            actionButton.setVisibility(View.VISIBLE);
        }
        // states 1, 2 and 5 count as unsafe while manually recorded threats remain
        if (phoneState == 1 || phoneState == 2 || phoneState == 5) {
            if (manualInfoCount > 0) {
                phoneState = 4;
            }
        }
        card.phoneState = (phoneState);
        switch (phoneState) {
            case 0:
                title = context.getString(R.string.string_not_scanned);
                subtitle = context.getString(R.string.string_your_device_is_at_risk);
                titleColor = context.getResources().getColor(R.color.color_ff0007);
                subtitleColor = context.getResources().getColor(R.color.color_ff0007);
                // riskState 0 or -1 becomes -1; any other value is kept, so a higher risk level is
                // not lowered here.
                if (card.riskState == -1 || card.riskState == 0) {
                    card.riskState = -1;
                }
                break;
            case 1:
            case 2:
            case 5:
                title = context.getString(com.syvidor.applock.R.string.string_safe).toUpperCase(Locale.US);
                subtitle = context.getString(R.string.string_all_threats_has_been_cleared);
                if (actionButton != null) {
                    actionButton.setVisibility(View.GONE);
                }
                // Only an unset -1 turns into 0 when safe; other recorded levels persist.
                if (card.riskState == -1) {
                    card.riskState = 0;
                }
                break;
            case 3:
            case 4:
                // Exactly one threat uses the singular string; zero or several use the plural.
                if (virusCount == 1) {
                    title = String.format(Locale.US, "%1$s %2$s", "" + virusCount, context.getString(R.string.string_threat)).toUpperCase(Locale.US);
                } else {
                    title = String.format(Locale.US, "%1$s %2$s", "" + virusCount, context.getString(R.string.string_threats)).toUpperCase(Locale.US);
                }
                subtitle = context.getString(R.string.string_your_device_is_at_risk);
                titleColor = context.getResources().getColor(R.color.color_ff0007);
                subtitleColor = context.getResources().getColor(R.color.color_ff0007);
                if (card.riskState == -1 || card.riskState == 0) {
                    card.riskState = -1;
                }
                break;
            case 6:
                long lastTime = AntiVirusManager.getLastScanTime();
                long currentTime = System.currentTimeMillis();
                // Title shows whole days since the last scan timestamp.
                int days = TimeUtils.daysBetween(lastTime, currentTime);
                title = String.format(Locale.US, context.getString(R.string.string_x_days_unscanned), "" + days);
                subtitle = context.getString(R.string.string_your_device_is_at_risk);
                titleColor = context.getResources().getColor(R.color.color_ff0007);
                subtitleColor = context.getResources().getColor(R.color.color_ff0007);
                if (card.riskState == -1 || card.riskState == 0) {
                    card.riskState = -1;
                }
                break;
            // Unknown states keep the default not-scanned texts with the gray subtitle colour.
            default:
                break;
        }
        // Computed titles and title colours are never applied; the title always shows the app
        // name.
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            subtitleView.setTextColor(subtitleColor);
        }
        if (titleView != null) {
            titleView.setText(context.getString(R.string.av_app_name));
        }
    }


}
