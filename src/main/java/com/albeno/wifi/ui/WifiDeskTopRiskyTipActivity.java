package com.albeno.wifi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.StatsReporter;
import com.albeno.wifi.R;
import com.albeno.wifi.WifiCallbackHolder;

import java.util.Locale;

public class WifiDeskTopRiskyTipActivity extends BaseActivity implements View.OnClickListener {

    private TextView descView,connectView;

    @Override
    public boolean isSlideAnimationEnabled() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_desktop_risky_tip);
        setStatusBarColor2(getResources().getColor(R.color.translucent));
        String wifiName = getIntent().getStringExtra("intent_key_wifi_name");
        descView = (TextView) findViewById(R.id.wifi_dialog_tip_desc);
        connectView = (TextView) findViewById(R.id.wifi_dialog_tip_connect);
        String desc = String.format(Locale.US,getString(R.string.string_wifi_notification_find_exception)
                ,getString(R.string.string_app_name));
        String connectDesc = String.format(Locale.US,getString(R.string.string_connected_to_wifi),wifiName);
        descView.setText(desc);
        connectView.setText(connectDesc);

        findViewById(R.id.wifi_dialog_tip_setting).setOnClickListener(this);
        findViewById(R.id.wifi_dialog_tip_close).setOnClickListener(this);
        findViewById(R.id.wifi_dialog_tip_btn).setOnClickListener(this);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wifi_dialog_tip_setting){
            StatsReporter.reportNameContainerSource("RiskyWiFiPopup", "Settings", null);
            WifiSettingActivity.start(this);
        } else if (id == R.id.wifi_dialog_tip_close){
            StatsReporter.reportNameContainerSource("RiskyWiFiPopup", "Close", null);
            this.finish();
        }else if (id == R.id.wifi_dialog_tip_btn){
            StatsReporter.reportNameContainerSource("RiskyWiFiPopup", "Review", null);
            // This throws if no callback was set before the review button is tapped.
            WifiCallbackHolder.getCallback().onStop();
            // Scanning is started here with the DesktopPopup source, and the popup closes
            // afterwards.
            WifiScanActivity.start(this, "DesktopPopup");
            this.finish();
        }
    }
}
