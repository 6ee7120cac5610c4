package com.ads.sdk;

/** An app in the app-lock list, checked when the user picks it to be locked. */
public class LockableAppInfo implements BatteryAppInfo {
    private String packageName;
    private String appName;
    private boolean checked;

    public LockableAppInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
