package com.ralnevan.insight.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the "insight" crash SDK's report header (not served): a JSON object that the
 * collectors fill in steps with what the platform tells of the OS, the runtime, the process, the
 * device and the app.
 */
public class Header {
    private final Context context;
    private final JSONObject json = new JSONObject();

    private Header(Context context) {
        this.context = context;
    }

    public static Header create(Context context) {
        return new Header(context);
    }

    public JSONObject getHeaderJson() {
        return json;
    }

    public void fillBaseInfo() {
        put("os", "Android");
        put("os_version", Build.VERSION.RELEASE);
        put("os_api", Build.VERSION.SDK_INT);
    }

    public void fillRuntimeInfo() {
        Runtime runtime = Runtime.getRuntime();
        put("max_memory", runtime.maxMemory());
        put("free_memory", runtime.freeMemory());
    }

    public void fillProcessInfo() {
        put("pid", Process.myPid());
        put("tid", Process.myTid());
    }

    public static void addDeviceInfo(Header header) {
        header.put("device_brand", Build.BRAND);
        header.put("device_model", Build.MODEL);
        header.put("device_manufacturer", Build.MANUFACTURER);
    }

    public static void addAppInfo(Header header) {
        try {
            PackageInfo info = header.context.getPackageManager().getPackageInfo(header.context.getPackageName(), 0);
            header.put("package", info.packageName);
            header.put("app_version", info.versionName);
            header.put("version_code", info.versionCode);
        } catch (Exception e) {
            header.put("package", header.context.getPackageName());
        }
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // only a non-finite number is refused; none is put here
        }
    }
}
