package com.galmera.locker.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.PropertyUtils;

/**
 * The feed page's A/B test group. testValue is the query suffix that names this device's group
 * on the feed url; it stays empty until load finds a group in the locker's cloud settings.
 */
public class AbBase {
    public static String testValue = "";

    public interface Callback {
        void onResult(String groupId);
    }

    /**
     * Reads the group id from locker_cg.prop and hands it to the callback ("" when there is none).
     */
    public static void load(Context context, Callback callback) {
        String groupId = PropertyUtils.getStringOrDefault("locker_cg.prop", "cg.b.d.f.ab", "");
        if (!TextUtils.isEmpty(groupId)) {
            testValue = "&ab=" + groupId;
        }
        if (callback != null) {
            callback.onResult(groupId);
        }
    }
}
