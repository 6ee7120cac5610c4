package com.albeno.wifi.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.ads.sdk.WifiRecord;

import org.json.JSONException;
import org.json.JSONObject;

/** The Wi-Fi networks the phone has joined, kept by SSID with when each was first seen. */
public final class WifiConnectionFinder {

    private WifiConnectionFinder() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wifi_connection_records", Context.MODE_PRIVATE);
    }

    /** The stored record of the SSID, or null when the network was never recorded. */
    public static WifiRecord findRecord(Context context, String ssid) {
        String stored = prefs(context).getString(ssid, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            WifiRecord record = new WifiRecord();
            record.setSsid(ssid);
            record.setStatus(json.optInt("status"));
            record.setFirstSeenTime(json.optLong("first_seen", -1L));
            record.setLevel(json.optInt("level", -1));
            return record;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void saveRecord(Context context, WifiRecord record) {
        try {
            JSONObject json = new JSONObject()
                    .put("status", record.getStatus())
                    .put("first_seen", record.getFirstSeenTime())
                    .put("level", record.getLevel());
            prefs(context).edit().putString(record.getSsid(), json.toString()).apply();
        } catch (JSONException ignored) {
            // a number that JSON rejects (NaN) never occurs in these fields
        }
    }
}
