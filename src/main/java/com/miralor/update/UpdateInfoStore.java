package com.miralor.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ads.sdk.DigestUtil;
import com.ads.sdk.HexEncoder;
import com.ads.sdk.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateInfoStore {

    /**
     * Per-package prefs file name. For example, "com.a" gives "com.a_vq". DownloadEngine reads the
     * download "id" from this same file.
     */
    public static String prefsName(String pkg) {
        return pkg + "_vq";
    }

    public static void saveUpdateInfo(Context context, UpdateInfo info) {
        String key = prefsName(info.packageName);

        Bundle bundle = new Bundle();
        bundle.putString("pkg", info.packageName);
        bundle.putString("vn", info.versionName);
        bundle.putString("action", info.action);
        bundle.putString("button", info.buttonText);
        bundle.putString("md5", info.md5);
        bundle.putString("url", info.url);
        bundle.putString("m", info.mode);
        bundle.putString("img", info.imageUrl);
        bundle.putString("ntf", info.notifyFlag);
        bundle.putString("style", info.style);
        bundle.putString("text", info.text);
        bundle.putString("title", info.title);
        bundle.putString("nti", info.notifyTitle);
        bundle.putString("ntx", info.notifyText);
        bundle.putString("lbl", info.label);
        bundle.putString("icn", info.icon);
        // The signature covers only the fields listed in computeSignature.
        bundle.putString("sig", computeSignature(info));
        bundle.putInt("vc", info.versionCode);
        bundle.putInt("size", info.size);
        bundle.putInt("flags", info.flags);
        // This stores the save time, not info.timestamp, so a loaded info's timestamp is when it
        // was last saved.
        bundle.putLong("ts", System.currentTimeMillis());

        PrefsUtils.putBundle(context, key, bundle);
    }

    // MD5 hex of the stored fields, used to detect changed update info.
    public static String computeSignature(UpdateInfo info) {
        // packageName, mode, notifyFlag and size are left out, so changing them alone keeps the
        // signature. Null fields join as "null". Fields are joined with no separator, and getBytes
        // uses the platform default charset.
        String s = info.versionName + info.versionCode + info.flags + info.action + info.buttonText + info.md5 +
                info.url + info.imageUrl + info.style + info.text + info.title + info.notifyTitle + info.notifyText + info.label + info.icon;
        return HexEncoder.toHex(DigestUtil.digest("MD5", s.getBytes()));
    }

    public static String getSignature(Context context, String pkg) {
        return PrefsUtils.getString(context, prefsName(pkg), "sig", null);
    }

    public static int getVersionCode(Context context, String pkg) {
        // Integer.MIN_VALUE means nothing stored for this package.
        return PrefsUtils.getInt(context, prefsName(pkg), "vc", Integer.MIN_VALUE);
    }

    public static int getFlags(Context context, String pkg) {
        return PrefsUtils.getInt(context, prefsName(pkg), "flags", -1);
    }

    public static long getInstallTime(Context context, String pkg) {
        // "it" is written only by markInstallTime, so -1 means it was never marked.
        return PrefsUtils.getLong(context, prefsName(pkg), "it", -1L);
    }

    public static void markInstallTime(Context context, String pkg) {
        String key = prefsName(pkg);
        PrefsUtils.putLong(context, key, "it", System.currentTimeMillis());
    }

    public static void removeUpdateInfo(Context context, String pkg) {
        String key = prefsName(pkg);
        try {
            // If the remote store throws, the local SharedPreferences file with the same name is
            // cleared instead.
            PrefsUtils.clear(context, key);
        } catch (Exception e) {
            SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            prefs.edit().clear().apply();
        }
    }

    public static UpdateInfo loadUpdateInfo(Context context, String pkg) {
        Map<String, ?> map;
        String key = prefsName(pkg);
        try {
            // Falls back to the local SharedPreferences file of the same name when the remote read
            // throws. A null map is treated as empty.
            map = PrefsUtils.getAll(context, key);
        } catch (Exception e) {
            SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
            map = prefs.getAll();
        }
        if (map == null) {
            map = new HashMap<>();
        }

        // The casts throw ClassCastException if a key was stored with a different type.
        Integer intValue = (Integer) map.get("vc");
        int versionCode = intValue != null ? intValue : Integer.MIN_VALUE;
        String versionName = (String) map.get("vn");
        if (versionName == null)
            versionName = "";
        intValue = (Integer) map.get("flags");
        int flags = intValue != null ? intValue : -1;
        String url = (String) map.get("url");
        if (url == null)
            url = "";
        String md5 = (String) map.get("md5");
        if (md5 == null)
            md5 = "";
        intValue = (Integer) map.get("size");
        // -1 for size and flags, and MIN_VALUE for versionCode, mark absent values.
        int size = intValue != null ? intValue : -1;
        String mode = (String) map.get("m");
        if (mode == null)
            mode = "";
        String title = (String) map.get("title");
        if (title == null)
            title = "";
        String text = (String) map.get("text");
        if (text == null)
            text = "";
        String imageUrl = (String) map.get("img");
        if (imageUrl == null)
            imageUrl = "";
        String buttonText = (String) map.get("button");
        if (buttonText == null)
            buttonText = "";
        String action = (String) map.get("action");
        if (action == null)
            action = "";
        String style = (String) map.get("style");
        if (style == null)
            style = "";
        String notifyFlag = (String) map.get("ntf");
        if (notifyFlag == null)
            notifyFlag = "";
        String notifyText = (String) map.get("ntx");
        if (notifyText == null)
            notifyText = "";
        String notifyTitle = (String) map.get("nti");
        if (notifyTitle == null)
            notifyTitle = "";
        String icon = (String) map.get("icn");
        if (icon == null)
            icon = "";
        String label = (String) map.get("lbl");
        if (label == null)
            label = "";

        Long longValue = (Long) map.get("ts");
        // 0 means no save time was recorded.
        long timestamp = longValue != null ? longValue : 0L;

        // pkg comes from the caller, not the stored "pkg" value.
        UpdateInfo info = new UpdateInfo(pkg, versionName, versionCode, title, flags, md5, mode, url, action, imageUrl, notifyFlag, style, text, notifyTitle, notifyText, label, icon, buttonText, size, timestamp);
        return info;
    }
}
