package com.zenlenix.glidemodel;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Identifies an app by package name when installed, or by APK path when not.
 */
public class AppIconModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String packageName;
    public String apkPath;
    /**
     * Stays true unless the three-argument constructor passes false. That constructor leaves dirty
     * at false.
     */
    public boolean isInstalled = true;
    public boolean dirty;

    public AppIconModel(String packageName) {
        this.packageName = packageName;
        this.isInstalled = true;
        this.dirty = false;
    }

    public AppIconModel(String packageName, boolean isInstalled, String apkPath) {
        this.packageName = packageName;
        this.isInstalled = isInstalled;
        this.apkPath = apkPath;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public boolean isInstalled() {
        return this.isInstalled;
    }

    public String getApkPath() {
        return this.apkPath;
    }

    /**
     * Example: ("com.a", false, "/sdcard/a.apk") gives "/sdcard/a.apk"; ("com.a") gives "com.a".
     */
    public String getKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37081, new Class[0], String.class);
        return result.isSupported ? (String) result.result : (this.isInstalled() ? this.packageName : this.apkPath);
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 37082, new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (other != null && other instanceof AppIconModel) {
            AppIconModel otherModel = (AppIconModel) other;
            String key = this.getKey();
            // A null or empty key never compares equal, not even to the same instance.
            return TextUtils.isEmpty(key) ? false : key.equals(otherModel.getKey());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String key = this.getKey();
        return key == null ? 0 : key.hashCode();
    }
}
