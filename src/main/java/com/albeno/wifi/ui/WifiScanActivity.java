package com.albeno.wifi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ads.sdk.WifiUtils;
import com.albeno.wifi.R;
import com.albeno.wifi.ui.view.WifiScanningView;
import com.miletix.filesgo.ui.result.ResultCommonTransitionActivity;

import java.util.ArrayList;

/**
 * Wi-Fi security scan: checks that the phone is on a Wi-Fi network with an address and whether
 * that network is encrypted, then shows the normal (310) or risky (311) result, the risky one with
 * the risks found in key_type_list. Without a
 * connection it opens the not-connected page.
 */
public class WifiScanActivity extends Activity {

    static final long SCAN_MS = 2000L;
    static final int RESULT_NORMAL = 310;
    static final int RESULT_RISKY = 311;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WifiScanningView scanningView;

    public static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, WifiScanActivity.class).putExtra("from_source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, String source) {
        context.startActivity(createIntent(context, source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_scan);
        // the view starts its scanning animation itself once it is laid out
        scanningView = findViewById(R.id.wifi_scan_view);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishScan();
            }
        }, SCAN_MS);
    }

    /** The result type of the scan: 0 when not connected, else RESULT_NORMAL or RESULT_RISKY. */
    static int resultOf(boolean connected, int securityType) {
        if (!connected) {
            return 0;
        }
        return securityType == 0 ? RESULT_RISKY : RESULT_NORMAL;
    }

    private void finishScan() {
        scanningView.stopScanning();
        int securityType = WifiUtils.getSecurityType(WifiUtils.getConfiguredWifi(this));
        int result = resultOf(WifiUtils.isWifiConnectedWithIp(this), securityType);
        if (result == 0) {
            startActivity(new Intent(this, WifiUnConnectActivity.class));
        } else {
            String ssid = WifiUtils.getCurrentSsid(this);
            String text = getString(result == RESULT_RISKY ? R.string.wifi_scan_risky : R.string.wifi_scan_safe,
                    TextUtils.isEmpty(ssid) ? "Wi-Fi" : WifiUtils.trimQuotes(ssid));
            Intent intent = new Intent(this, ResultCommonTransitionActivity.class)
                    .putExtra("RESULT_TYPE", result)
                    .putExtra("commontransition_bottomcontent_text", text);
            if (result == RESULT_RISKY) {
                // the risks found (the network's security type, open), as WifiStateListener hands them on
                ArrayList<Integer> risks = new ArrayList<>();
                risks.add(securityType);
                intent.putIntegerArrayListExtra("key_type_list", risks);
            }
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
