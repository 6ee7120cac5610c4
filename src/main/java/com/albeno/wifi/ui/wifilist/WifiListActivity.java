package com.albeno.wifi.ui.wifilist;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.albeno.wifi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks around the phone, strongest first; tapping one opens the system Wi-Fi
 * settings, where the user joins it.
 */
public class WifiListActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, WifiListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        ListView list = findViewById(R.id.wifi_list);
        list.setEmptyView(findViewById(R.id.wifi_list_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, networkNames(this)));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
    }

    /** Distinct visible SSIDs, strongest signal first; none without the location permission. */
    static List<String> networkNames(Context context) {
        List<String> names = new ArrayList<>();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return names;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = new ArrayList<>(wifi.getScanResults());
        results.sort((a, b) -> b.level - a.level);
        for (ScanResult result : results) {
            if (!TextUtils.isEmpty(result.SSID) && !names.contains(result.SSID)) {
                names.add(result.SSID);
            }
        }
        return names;
    }
}
