package com.albeno.wifi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.ui.activity.BaseActivity;
import com.ads.sdk.StatsReporter;
import com.albeno.wifi.R;
import com.albeno.wifi.WifiCallbackHolder;

import java.util.Locale;

/**
 * 桌面未知WiFi提示
 */
public class WifiDeskTopUnknowTipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only the connected-network line is filled at runtime; the other views are fixed text or
     * click targets.
     */
    private TextView connectTipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_desktop_unkmow_tip);
        setStatusBarColor2(getResources().getColor(R.color.translucent));

        // May be null when the launching intent omits the extra; String.format then renders the
        // SSID as "null".
        String ssid = getIntent().getStringExtra("intent_key_wifi_name");

        connectTipView = (TextView) findViewById(R.id.wifi_dialog_tip_connect);
        // Locale.US keeps the formatting fixed regardless of the device locale; the SSID is
        // inserted as a plain string argument.
        String s1text = String.format(Locale.US, getString(R.string.string_connected_to_wifi), ssid);
        connectTipView.setText(s1text);

        findViewById(R.id.wifi_dialog_tip_setting).setOnClickListener(this);
        findViewById(R.id.wifi_dialog_tip_close).setOnClickListener(this);
        findViewById(R.id.wifi_dialog_tip_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_dialog_tip_setting:
                StatsReporter.reportNameContainerSource("UnknownWiFiPopup", "Settings", null);
                WifiSettingActivity.start(WifiDeskTopUnknowTipActivity.this);
                break;
            case R.id.wifi_dialog_tip_close:
                StatsReporter.reportNameContainerSource("UnknownWiFiPopup", "Close", null);
                finish();
                break;
            case R.id.wifi_dialog_tip_btn:
                StatsReporter.reportNameContainerSource("UnknownWiFiPopup", "Scan", null);
                // The held callback is released before the scan page opens; getCallback() must not
                // return null here or this click throws.
                WifiCallbackHolder.getCallback().onStop();
                WifiScanActivity.start(WifiDeskTopUnknowTipActivity.this, "DesktopPopup");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Swipe-back and slide animation are both turned off so the tip behaves like a popup rather
     * than a pushed page.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isSlideAnimationEnabled() {
        return false;
    }
}
