package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据prop配置文件，判断是否能够展示
 * <p>
 * 通知栏
 * n.enable （通知栏总开关）
 * n.limit.day 按天数区间的展示限制
 * <p>
 * 会话框
 * d.enable
 * d.scene
 */
public class NotificationPolicy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31368, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Boolean) patchedResult).booleanValue();
        }
        // Enabled when the prop is missing, since the default is "1". Any other value disables it.
        return "1".equals(PropertyUtils.getStringOrDefault("notification_scene_global.prop", "n.enable", "1"));
    }

    /**
     * n.limit.day is a JSON array of {from, to, value, initiative, passive}, and missing keys read
     * as 0. The first rule that applies decides the result. A missing or unparsable prop, or no
     * applicable rule, gives false.
     */
    public static boolean canShow(int sceneDay, int dayShowCount, int totalShowCount, boolean isManual) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(sceneDay), new Integer(dayShowCount), new Integer(totalShowCount), new Byte(isManual ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31369, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Boolean) patchedResult).booleanValue();
        }
        String limitsJson = PropertyUtils.getStringOrDefault("notification_scene_global.prop", "n.limit.day", null);
        if (TextUtils.isEmpty(limitsJson)) {
            return false;
        }
        try {
            JSONArray rules = new JSONArray(limitsJson);
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.optJSONObject(i);
                int fromDay = rule.optInt("from");
                int toDay = rule.optInt("to");
                int maxTotal = rule.optInt("value");
                int initiativeLimit = rule.optInt("initiative");
                int passiveLimit = rule.optInt("passive");
                // A rule applies when from <= sceneDay <= to, or when to is negative and sceneDay
                // >= from, and also totalShowCount < value. For example, {from:3, to:-1} covers
                // day 3 onward.
                if (((sceneDay < fromDay || sceneDay > toDay) && (sceneDay < fromDay || toDay >= 0)) || totalShowCount >= maxTotal) {
                } else {
                    // Compares dayShowCount against initiative for manual calls and against
                    // passive otherwise. Returns true when the count is at or above that value.
                    return isManual ? initiativeLimit <= dayShowCount : passiveLimit <= dayShowCount;
                }
            }
            return false;
        } catch (JSONException unused) {
            return false;
        }
    }


    /**
     * Returns 1 when the prop is missing, empty or not an integer.
     */
    public static int getDialogSceneEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31370, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return ((Integer) patchedResult).intValue();
        }
        String enabledValue = PropertyUtils.getStringOrDefault("dialog_scene_global.prop", "d.enable", "1");
        if (!TextUtils.isEmpty(enabledValue)) {
            try {
                return Integer.valueOf(enabledValue).intValue();
            } catch (Exception unused) {
                return 1;
            }
        }
        return 1;
    }

    /**
     * Splits on commas without trimming, so "a, b" yields " b". Returns null, not an empty set,
     * when the prop is missing or empty.
     */
    public static HashSet<String> getEnabledKeys() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31371, new Class[0], HashSet.class);
        if (proxy.isSupported) {
            Object patchedResult = proxy.result;
            return (HashSet) patchedResult;
        }
        String sceneKeys = PropertyUtils.getStringOrDefault("dialog_scene_global.prop", "d.scene", null);
        if (!TextUtils.isEmpty(sceneKeys)) {
            return new HashSet<>(Arrays.asList(sceneKeys.split(",")));
        }
        return null;
    }
}
