package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "ext" object that a push device binding sends: the app's package and version, and the push
 * settings' ext value.
 */
public final class ExtInfo {

    private ExtInfo() {
    }

    public static JSONObject create(Context context, String extValue) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("pkg", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                ext.put("versionName", info.versionName);
                ext.put("versionCode", info.versionCode);
            } catch (Exception ignored) {
            }
            ext.put("ext", extValue);
        } catch (JSONException ignored) {
        }
        return ext;
    }
}
