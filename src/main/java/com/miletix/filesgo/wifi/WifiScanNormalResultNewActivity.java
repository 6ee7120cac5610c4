package com.miletix.filesgo.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.CommonResultNewActivity;
import com.albeno.wifi.ui.WifiSettingActivity;
import com.albeno.wifi.ui.wifilist.WifiListActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Result page for a scan with no threats (type 310). It always shows the safe title.
 */
public class WifiScanNormalResultNewActivity extends CommonResultNewActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String contentText4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39813, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Sent after super.onCreate. A patch that handles onCreate skips this report as well.
        StatsReporter.reportNameContainerFromSource("ResultPage", "", "Wifi Security");
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        leftLayout.setVisibility(View.VISIBLE);
        leftText.setText(getString(R.string.string_wifi_setting));
        leftText.setBackgroundColor(getResources().getColor(R.color.color_wifi_result_setting_bg));
        leftButton.setImageResource(R.drawable.result_setting);
        leftLayout.setOnClickListener(view -> openWifiSettings(view));
        titleText.setText(getString(R.string.string_safe));
        // Null if the extra was absent or parseIntent received a null intent.
        contentText.setText(contentText4);
        contentText.setTextSize(14.0F);
        contentText.setTextColor(getResources().getColor(R.color.white));
        contentText.setOnClickListener(view -> openWifiList(view));
        goIcon.setVisibility(View.VISIBLE);
    }

    private void openWifiSettings(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39817, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same WifiRiskyPage name as the threat page, so this report does not tell the
        // two pages apart.
        StatsReporter.reportNameContainerSource("WifiRiskyPage", "Settings", null);
        WifiSettingActivity.start(this);
        finish();
    }

    private void openWifiList(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39816, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        WifiListActivity.start(this);
        // Finishing removes this result page from the back stack.
        finish();
    }

    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39815, new Class[]{Intent.class}, Void.TYPE).isSupported || intent == null) {
            return;
        }
        this.contentText4 = intent.getStringExtra("commontransition_bottomcontent_text");
    }

    @Override
    public int getResultType() {
        // Must match the RESULT_TYPE 310 that WifiStateListener sends when no threats are found.
        return 310;
    }
}
