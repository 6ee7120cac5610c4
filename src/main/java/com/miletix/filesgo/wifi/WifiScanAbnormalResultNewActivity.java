package com.miletix.filesgo.wifi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ads.sdk.DensityUtils;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.result.CommonResultNewActivity;
import com.albeno.wifi.ui.WifiSettingActivity;
import com.albeno.wifi.ui.wifilist.WifiListActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Result page for a scan that found threats (type 311). initViews reads threatCount and
 * contentText3, so parseIntent must have run first. Otherwise the page shows the safe state with
 * no content text.
 */
public class WifiScanAbnormalResultNewActivity extends CommonResultNewActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String contentText3;

    private List<Integer> typeList;
    private int threatCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39808, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        leftLayout.setVisibility(View.VISIBLE);
        leftText.setText(getString(R.string.string_wifi_setting));
        leftText.setBackgroundColor(getResources().getColor(R.color.color_wifi_result_setting_bg));
        leftButton.setImageResource(R.drawable.result_setting);
        leftLayout.setOnClickListener(view -> openWifiSettings(view));
        // A missing or empty key_type_list gives a count of 0, which shows the safe title instead
        // of a number.
        if (threatCount > 0) {
            // Example: three entries in key_type_list display "3" at 27sp. Duplicate entries are
            // counted too.
            titleText.setText(String.valueOf(threatCount));
            titleText.setTextSize(27.0F);
            middleText.setVisibility(View.VISIBLE);
            middleText.setText(getString(R.string.card_title_threats_detected2));
        } else {
            titleText.setText(getString(R.string.string_safe));
            middleText.setVisibility(View.GONE);
        }
        contentText.setText(this.contentText3);
        contentText.setTextSize(14.0F);
        // Adds 14dp of left padding and sets the other three paddings to 0.
        contentText.setPadding(DensityUtils.dp2px(this, 14.0F), 0, 0, 0);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_permission_enter_arrow);
        // setCompoundDrawables uses the drawable's current bounds, so they must be set first. Here
        // they are a 10dp square.
        drawable.setBounds(0, 0, DensityUtils.dp2px(this, 10.0F), DensityUtils.dp2px(this, 10.0F));
        contentText.setCompoundDrawables(null, null, drawable, null);
        contentText.setTextColor(getResources().getColor(R.color.white));
        contentText.setOnClickListener(view -> openWifiList(view));
        goIcon.setVisibility(View.VISIBLE);
    }

    private void openWifiSettings(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39812, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logged with the WifiRiskyPage name.
        StatsReporter.reportNameContainerSource("WifiRiskyPage", "Settings", null);
        WifiSettingActivity.start(this);
        // Finishing after starting the next screen takes this result page off the back stack.
        finish();
    }

    private void openWifiList(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39811, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        WifiListActivity.start(this);
        finish();
    }

    @Override
    public void parseIntent(Intent intent) {
        // A null intent leaves every field at its default.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39810, new Class[]{Intent.class}, Void.TYPE).isSupported || intent == null) {
            return;
        }
        this.contentText3 = intent.getStringExtra("commontransition_bottomcontent_text");
        List<Integer> integerArrayListExtra = intent.getIntegerArrayListExtra("key_type_list");
        this.typeList = integerArrayListExtra;
        this.threatCount = integerArrayListExtra != null ? integerArrayListExtra.size() : 0;
    }

    @Override
    public int getResultType() {
        // Must match the RESULT_TYPE 311 that WifiStateListener sends for the threat case.
        return 311;
    }
}
