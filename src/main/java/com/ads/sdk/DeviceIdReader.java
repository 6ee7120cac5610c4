package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class DeviceIdReader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static String getSerialLegacy(Context context){
        // Always returns null.
        return null;
    }

    public static String getAndroidId(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16053, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any exception from the settings lookup results in null, the same as an absent value.
        try {
            return android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return null;
    }

    public static String readCpuSerial(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16052, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
            // Scans at most 99 lines, which keeps the read bounded on large cpuinfo files.
            for(int index=1; index < 100; index++){
                String line;
                try {
                    line = reader.readLine();
                } catch (IOException e) {
                    break;
                }
                if (line == null){
                    break;
                }
                line = line.toLowerCase(Locale.US);
                // Matches any lowercased line that contains "serial" and has a colon after the
                // first character. Everything after the first colon is the value.
                int serialKey = line.indexOf("serial");
                int keyDiv = line.indexOf(":");
                if (serialKey > -1 && keyDiv > 0){
                    String value = line.substring(keyDiv + 1);
                    // The value is tested for emptiness before it is trimmed. A whitespace-only
                    // value therefore comes back as an empty string, not null.
                    if(TextUtils.isEmpty(value)){
                        return null;
                    }
                    value = value.trim();
                    return value;
                }
            }
        } catch (IOException e){
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException e2) {
            }
        }
        return null;
    }

    public static String getGlEsVersion(Context context){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16056, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ConfigurationInfo configurationInfo = am.getDeviceConfigurationInfo();
            if (configurationInfo != null) {
                return configurationInfo.getGlEsVersion();
            }
        }
        // Returns an empty string, not null, when the activity service or its configuration is
        // unavailable.
        return "";
    }

}
