package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The advertising id and limit-ad-tracking flag last read from Google Play services, kept in the
 * app's preferences so that a later start has them before the service answers.
 */
public class AdIdStore {
    private static final String PREFS = "ad_id_store";
    public String advertisingId;
    public boolean limitAdTracking;

    /** True when a stored id was read. */
    public boolean load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        advertisingId = prefs.getString("id", null);
        limitAdTracking = prefs.getBoolean("lat", false);
        return !TextUtils.isEmpty(advertisingId);
    }

    public void save(Context context, String advertisingId, boolean limitAdTracking) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("id", advertisingId).putBoolean("lat", limitAdTracking).apply();
    }
}
